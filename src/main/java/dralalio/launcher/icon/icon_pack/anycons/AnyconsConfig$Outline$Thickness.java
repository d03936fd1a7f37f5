package dralalio.launcher.icon.icon_pack.anycons;

import app.support.Callback;
import app.support.DispatchLambda;

/** Stroke thickness of the Outline Anycons style. */
public enum AnyconsConfig$Outline$Thickness {
    THIN, BOLD;

    /** The haptic pattern played when this thickness is picked. */
    public Callback feedback() {
        // Builds a new callback on every call, bound to this constant, with code 4.
        return new DispatchLambda(4, this);
    }
}
