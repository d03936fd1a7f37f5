package app.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Shared click body bound to an adapter and a row; the case selects what a tap does.
public final class AdapterClickAction implements Function1 {
    public final int caseIndex;
    public final Object adapter;
    public final BaseViewHolder holder;

    public AdapterClickAction(int caseIndex, Object adapter, BaseViewHolder holder) {
        this.caseIndex = caseIndex;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object entry) {
        switch (caseIndex) {
            case 2:
                // An icon row becomes the selected one.
                ((IconListAdapter) adapter).select(holder.getBindingAdapterPosition());
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown click action " + caseIndex);
        }
    }
}
