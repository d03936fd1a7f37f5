package app.support;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;

// Shared initializer; kind selects what it makes from the captured value.
public final class PaintInitializer implements Function0 {
    public final int kind;
    public final Object capture;

    public PaintInitializer(int kind, Object capture) {
        this.kind = kind;
        this.capture = capture;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1: {
                // Anti-aliased, styled by the captured value, which must be a Paint.Style.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle((Paint.Style) capture);
                return paint;
            }
            // The captured value must be a GroupedFileList whose items are a CommandStore.
            case 16:
                // The host's recent commands (a live list the store keeps up to date).
                return ((CommandStore) ((GroupedFileList) capture).items).getRecent();
            default:
                // Any other kind is a wiring error and fails at once.
                throw new IllegalStateException("Unknown initializer " + kind);
        }
    }
}
