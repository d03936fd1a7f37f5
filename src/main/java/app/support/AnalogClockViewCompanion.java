package app.support;

public final class AnalogClockViewCompanion {
}
