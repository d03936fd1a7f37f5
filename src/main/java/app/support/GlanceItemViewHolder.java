package app.support;

import android.view.ViewGroup;
import android.widget.TextView;

import dralalio.launcher.R;

/** The home screen's at-a-glance line under the clock, in the clock's font. */
public final class GlanceItemViewHolder extends TouchableViewHolder {
    public final TextView textView;

    public GlanceItemViewHolder(ViewGroup parent, ItemCallbacks callbacks, ItemTouchListener touchListener) {
        super(R.layout.item_glance, parent, callbacks, touchListener);
        // Looked up once here, not on every bind.
        textView = itemView.findViewById(R.id.glance_text);
    }

    @Override
    public void bind(Object item) {
        // item must be an ItemData, or this throws ClassCastException.
        textView.setText(((ItemData) item).text);
    }

    @Override
    public void onBindData(ClockStyle style, ItemData data) {
        bind(data);
        // Only the default clock style sets the font; other styles leave the typeface as it was.
        if (style instanceof DefaultClockStyle) {
            textView.setTypeface(((DefaultClockStyle) style).getFont().getTypeface());
        }
    }
}
