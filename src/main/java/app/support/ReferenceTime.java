package app.support;

// The hour of the fixed sample time that clock previews show.
public final class ReferenceTime {
    /**
     * Fixed so every preview shows the same time.
     */
    public static final int HOUR = 10;
}
