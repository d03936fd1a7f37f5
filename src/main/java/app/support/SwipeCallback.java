package app.support;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** An accessibility action on a view (such as "dismiss") under the app's name. */
public interface SwipeCallback extends AccessibilityViewCommand {
    boolean onSwipeStart(View view);

    @Override
    default boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // arguments are ignored; the action counts as done only when onSwipeStart returns true.
        return onSwipeStart(view);
    }
}
