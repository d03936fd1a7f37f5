package app.support;

import androidx.appcompat.widget.Toolbar;

/** Tells whether a toolbar's overflow menu is showing. */
public interface ToolbarListener {
    boolean onCancel();

    static ToolbarListener of(Toolbar toolbar) {
        // Asks the toolbar on every call, so the answer is current, not the state at creation.
        return toolbar::isOverflowMenuShowing;
    }
}
