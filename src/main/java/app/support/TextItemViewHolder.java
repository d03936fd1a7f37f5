/*
 * View holder for list rows with a header, optional secondary text and an icon, built in three
 * variants. Each constructor fixes viewType and looks up the three views; the adapter variants
 * also register a click action through the adapter. bindItem and onRecycled switch on viewType,
 * and bindItem casts the entry to TextEntry, IconEntry or LinkEntry. Secondary text is hidden when
 * it is null or empty.
 */
package app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;

public class TextItemViewHolder extends BaseViewBinder {
    public final ImageView iconView;
    public final TextView headerText;
    public final TextView secondaryText;
    /**
     * 2 from the single-argument constructor, 1 from the IconListAdapter one and 0 from the
     * TextListAdapter one. An entry of a type other than the one the variant expects fails the
     * cast in bindItem.
     */
    public final int viewType;

    public TextItemViewHolder(View itemView) {
        super(itemView);
        viewType = 2;
        headerText = itemView.findViewById(R.id.header_text_view);
        secondaryText = itemView.findViewById(R.id.secondary_text_view);
        iconView = itemView.findViewById(R.id.icon_image_view);
    }

    @Override
    public void onRecycled() {
        // Only icon rows clear a running view animation when recycled.
        switch (viewType) {
            case 1:
                itemView.clearAnimation();
                break;
            default:
                /* nothing */
        }
    }

    @Override
    public void bindItem(final PreferenceEntry entry) {
        switch (viewType) {
            case 0: {
                final TextEntry item = (TextEntry) entry;
                // Null and zero-length titles count alike; an empty title hides the header rather
                // than showing blank text.
                final boolean title_isEmpty = item.title == null || item.title.length() == 0;
                headerText.setVisibility(title_isEmpty ? View.GONE : View.VISIBLE);
                if (!title_isEmpty) headerText.setText(item.title);
                // In this variant the secondary view is looked up as content_text_view, and
                // findViewById returns null if the layout has none, hence the check.
                if (secondaryText != null) {
                    final boolean isEmpty = item.secondary == null || item.secondary.length() == 0;
                    secondaryText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    if (!isEmpty) secondaryText.setText(item.secondary);
                }
                iconView.setImageDrawable(item.icon);
                break;
            } case 1: {
                final IconEntry item = (IconEntry) entry;
                bindIconItem(item);
                break;
            } default: {
                // Reached for viewType 2, which binds a link entry. The header is set even when
                // the title is empty.
                final LinkEntry item = (LinkEntry) entry;
                headerText.setText(item.title);
                final boolean isEmpty = item.subtitle == null || item.subtitle.length() == 0;
                secondaryText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                // The text is replaced only when shown, so a reused row with an empty subtitle
                // keeps its old text, hidden.
                if (!isEmpty) {
                    // LinkMovementMethod lets link spans in the subtitle respond to taps, and the
                    // SPANNABLE buffer type keeps the text as spans.
                    secondaryText.setMovementMethod(LinkMovementMethod.getInstance());
                    secondaryText.setText(item.subtitle, TextView.BufferType.SPANNABLE);
                }
                iconView.setImageDrawable(item.icon);
            }
        }
    }
    public TextItemViewHolder(final IconListAdapter adapter, View itemView) {
        super(itemView);
        viewType = 1;
        iconView = itemView.findViewById(R.id.icon_image_view);
        headerText = itemView.findViewById(R.id.header_text_view);
        secondaryText = itemView.findViewById(R.id.secondary_text_view);
        adapter.bindClickListener(this, itemView, new AdapterClickAction(2, adapter, this));
        // The icon view is forced visible for icon rows when the layout has one.
        if (iconView != null) iconView.setVisibility(View.VISIBLE);
    }
    public TextItemViewHolder(final TextListAdapter adapter, View itemView) {
        super(itemView);
        viewType = 0;
        headerText = itemView.findViewById(R.id.header_text_view);
        secondaryText = itemView.findViewById(R.id.content_text_view);
        iconView = itemView.findViewById(R.id.icon_image_view);
        adapter.bindClickListener(this, itemView, new ClickAction(4));
    }

    public void bindIconItem(final IconEntry client) {
        if (iconView != null) {
            final Context context = itemView.getContext();
            final Drawable drawable =
                    client.iconProvider.load(context);
            // A null drawable clears the image instead of being wrapped; otherwise it is shown
            // inside a ScaledDrawable with factor 0.6666667.
            iconView.setImageDrawable(drawable == null ? null :
                    new ScaledDrawable(drawable, 0.6666667f));
        }
        if (headerText != null) headerText.setText(client.title);
        if (secondaryText != null) {
            final boolean subtitleExists = client.subtitle != null && client.subtitle.length() != 0;
            secondaryText.setVisibility(subtitleExists ? View.VISIBLE : View.GONE);
            if (subtitleExists) {
                secondaryText.setText(client.subtitle);
            }
        }
    }
}
