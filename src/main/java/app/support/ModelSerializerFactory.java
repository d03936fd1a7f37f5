package app.support;

// Stands for the serializers of the backend's request models (none of its members is called yet).
public final class ModelSerializerFactory {
    public final int kind;

    public ModelSerializerFactory(int kind) {
        this.kind = kind;
    }
}
