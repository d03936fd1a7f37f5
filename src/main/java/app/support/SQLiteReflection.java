package app.support;

// SQLiteDatabase's hidden getThreadSession(), looked up once.
public final class SQLiteReflection {
    /**
     * A static field, so every caller shares the one lookup.
     */
    public static final Object threadSessionMethod = LazyFactory.create(1, () -> new ServiceFactory(19).create());
}
