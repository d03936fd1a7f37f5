package app.support;

/**
 * The analog clock's style: bit flags, 0x7f face, 0x80 border, 0x100 faded or 0x200 solid minute
 * ticks, 0x1000 hour ticks, 0x10000 numbers, 0x100000 date. Saved as the bare int.
 */
public final class AnalogStyle {
    public final int value;

    public AnalogStyle(int value) {
        this.value = value;
    }

    public static String toStringImpl(int value) {
        return "Style(flags=" + value + ")";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AnalogStyle && ((AnalogStyle) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return toStringImpl(value);
    }
}
