package app.support;

public final class ConstantSupplier implements Supplier, Checker {

    public final Object value;

    /**
     * The owner and time are not kept; only the value is stored.
     */
    public ConstantSupplier(ValueOwner owner, Object value, long time) {
        this.value = value;
    }

    public ConstantSupplier(Object value) {
        this.value = value;
    }

    @Override
    public void check(Object target) {
        // Only verifies that the argument is a non-null Target
        ((Target) target).getClass();
    }

    @Override
    public Object get(GetContext getContext) {
        // The context is ignored, so every call returns the same object.
        return this.value;
    }
}
