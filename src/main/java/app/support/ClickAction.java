package app.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Shared click body; the case selects what a tap does with the tapped entry.
public final class ClickAction implements Function1 {
    public final int caseIndex;

    public ClickAction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public Object invoke(Object entry) {
        switch (caseIndex) {
            case 4: {
                // A text row runs its own action, if it has one.
                Runnable onClick = ((PreferenceEntry) entry).onClick;
                if (onClick != null) {
                    onClick.run();
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("Unknown click action " + caseIndex);
        }
    }
}
