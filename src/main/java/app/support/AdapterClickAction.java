package app.support;

import kotlin.jvm.functions.Function2;

/** ActionLambda under the name the icon rows use: a tap hands the view and the row's entry to it. */
public final class AdapterClickAction implements Function2 {
    private final ActionLambda action;

    public AdapterClickAction(int index, Object adapter, Object holder) {
        this.action = new ActionLambda(index, adapter, holder);
    }

    @Override
    public Object invoke(Object view, Object entry) {
        return action.invoke(view, entry);
    }
}
