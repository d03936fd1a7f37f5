/*
 * Abstract view-holder that inflates its layout into the parent, hands the view to BaseViewHolder
 * with true, and attaches an optional touch listener. It always reports itself as dismissable.
 * Subclasses must bind data with a ClockStyle, while item events and theme changes do nothing
 * unless overridden.
 */
package app.support;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

public abstract class TouchableViewHolder extends BaseViewHolder {
   public TouchableViewHolder(int layoutId, ViewGroup parent, ItemCallbacks listener, ItemTouchListener touchListener) {
      this(listener, Views.inflate(parent, layoutId), touchListener);
   }

   // the inflated view has to be handed to the base class before the touch listener is set on it
   private TouchableViewHolder(ItemCallbacks listener, View view, ItemTouchListener touchListener) {
      super(listener, view, true);
      // With a null listener the view keeps whatever touch handling it already had.
      if (touchListener != null) {
         view.setOnTouchListener(touchListener);
      }

   }

   public void onBindItem(ItemEvent touchEvent) {
   }

   @Override
   public final boolean isDismissable() {
      return true;
   }

   @Override
   public String toString() {
      return "Baagvh()";
   }

   public abstract void onBindData(ClockStyle style, ItemData data);

   public void onThemeChanged(ContextThemeWrapper context, ClockStyle style) {
   }
}
