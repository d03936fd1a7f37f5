package dralalio.launcher.theming.wallpapers;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.koin.java.KoinJavaComponent;

import app.support.ActionLambda;
import app.support.ActivityHolder;
import app.support.ClickBlocker;
import app.support.ItemListAdapter;
import app.support.PaintInitializer;
import app.support.ResourceHolder;
import app.support.StateHolder;
import app.support.ThemeProvider;
import app.support.ViewBindingScope;
import app.support.ViewScope;
import app.support.WallpaperCollectionCompanion;
import app.support.WallpaperViewHolder;
import dralalio.launcher.R;
import dralalio.launcher.theming.ThemeManager;
import dralalio.launcher.ui.RoundedImageView;

/** The screen of a wallpaper collection: its header, and the apps previewed in the current theme. */
public class WallpaperCollectionActivity extends ActivityHolder {
    public static final WallpaperCollectionCompanion Companion = new WallpaperCollectionCompanion();

    public boolean canSelect = true;
    public RecyclerView recyclerView;
    public ClickBlocker clickBlocker;
    public WallpaperViewHolder selectedViewHolder;
    public ImageView transitionImageView;
    /** The tapped wallpaper's apply result: null while applying, then "applied" or the error. */
    public final StateHolder applyState = new StateHolder();
    public final ItemListAdapter previewAdapter = new ItemListAdapter();

    public StateHolder getApplyState() {
        return applyState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewBindingScope scope = new ViewBindingScope(this, new ViewScope(LifecycleOwnerKt.getLifecycleScope(this).getCoroutineContext()));
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(this);
        ImageView icon = new ImageView(this);
        icon.setId(R.id.icon_image_view);
        TextView title = new TextView(this);
        title.setId(R.id.header_text_view);
        title.setText(R.string.wallpapers_title);
        header.addView(icon);
        header.addView(title);
        // The header fades in with the collection's icon.
        new ActionLambda(1, new ResourceHolder(R.drawable.ic_ip_act_brush), new PaintInitializer(1, Paint.Style.FILL)).invoke(scope, header);
        FrameLayout preview = new FrameLayout(this);
        RoundedImageView background = new RoundedImageView(this);
        background.setId(R.id.preview_background);
        recyclerView = new RecyclerView(this);
        recyclerView.setId(R.id.preview_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        preview.addView(background, new FrameLayout.LayoutParams(-1, -1));
        preview.addView(recyclerView);
        // The preview list, in the current theme, over its themed background.
        new ActionLambda(previewAdapter, (ThemeProvider) KoinJavaComponent.get(ThemeManager.class)).invoke(scope, preview);
        column.addView(header);
        column.addView(preview, new LinearLayout.LayoutParams(-1, -1));
        setContentView(column);
    }
}
