package dralalio.launcher.icon.icon_pack.anycons;

import app.support.Callback;
import app.support.DispatchLambda;

/** Stroke thickness of the Material Anycons style. */
public enum AnyconsConfig$Material$Thickness {
    THIN, BOLD;

    /** The haptic pattern played when this thickness is picked. */
    public Callback feedback() {
        // Builds a new callback on every call, bound to this constant. Code 6 sets it apart from
        // the Outline (4) and OutlineChroma (5) enums.
        return new DispatchLambda(6, this);
    }
}
