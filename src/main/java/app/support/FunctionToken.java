package app.support;

import com.ezylang.evalex.parser.Token;

/** The EvalEx token of a function call. */
public final class FunctionToken {
    public final Token token;

    public FunctionToken(Token token) {
        this.token = token;
    }
}
