package app.support;

/** A kotlin.Result in its boxed form: value is the result, or a kotlin.Result.Failure. */
public class ResultBox {
    /**
     * Check for kotlin.Result.Failure before treating value as a success.
     */
    public final Object value;

    public ResultBox(Object value) {
        this.value = value;
    }
}
