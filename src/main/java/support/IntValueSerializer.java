package support;

import kotlinx.serialization.internal.IntSerializer;

public final class IntValueSerializer {
    public static final IntSerializer INSTANCE = IntSerializer.INSTANCE;
}
