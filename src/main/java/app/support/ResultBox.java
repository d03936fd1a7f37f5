package app.support;

/** A boxed result as a suspend call that gives a kotlin.Result resumes with it: value or failure. */
public final class ResultBox {
    public final Object value;

    public ResultBox(Object value) {
        this.value = value;
    }
}
