package app.support;

/** A drawable whose shape stays the same while it is shown. */
public interface StaticShapeSource {
    boolean isStaticShape();
}
