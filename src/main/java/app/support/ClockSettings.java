package app.support;

import android.content.Context;

import dralalio.launcher.R;

import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.context.GlobalContext;

/** The clock's settings; one instance lives in the app's container. It also offers Pro. */
public class ClockSettings implements ProductCatalog {
    // The Pro offer shown where a Pro setting is: id 2 is the lifetime upgrade.
    @Override
    public ProductOffer offerFor(int id, boolean upgrade) {
        // Koin must be started before offerFor is called, or GlobalContext.get throws.
        Context context = (Context) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Context.class), null, null);
        // id passes through unchanged, and upgrade only chooses the summary text.
        return new ProductOffer(id, context.getText(R.string.pro_offer_title), context.getText(upgrade ? R.string.pro_offer_upgrade : R.string.pro_offer_summary));
    }
}
