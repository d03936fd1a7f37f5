package app.support;

import dralalio.launcher.R;

public final class StyleableAttrs {
    public static final int[] AnalogClockViewStyleable = R.styleable.AnalogClockView;
}
