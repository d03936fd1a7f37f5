package app.support;

import android.content.Context;
import android.util.TypedValue;

public class ViewUtils {
    /**
     * The colour that a theme attribute of the context points at, following references. Bit 2 of
     * defaults leaves out typedValue, and a new one is used.
     */
    public static int resolveColor(Context context, int attr, TypedValue typedValue, int defaults) {
        // A reused typedValue is overwritten, so the caller's object changes too.
        TypedValue value = (defaults & 2) != 0 || typedValue == null ? new TypedValue() : typedValue;
        // true follows references down to the final value.
        context.getTheme().resolveAttribute(attr, value, true);
        // An inline colour sits in data; a reference to a colour resource or state list goes
        // through resourceId.
        boolean isColor = value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
        // A colour state list gives its default colour. With a fresh TypedValue, an attribute the
        // theme lacks gives 0.
        return !isColor && value.resourceId != 0
                ? context.getColorStateList(value.resourceId).getDefaultColor()
                : value.data;
    }
}
