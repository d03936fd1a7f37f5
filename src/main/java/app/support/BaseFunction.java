package app.support;

import com.ezylang.evalex.Expression;
import com.ezylang.evalex.data.EvaluationValue;
import com.ezylang.evalex.functions.AbstractFunction;
import com.ezylang.evalex.parser.Token;

/** An EvalEx function written against the app's names for EvalEx's expression, token and values. */
public abstract class BaseFunction extends AbstractFunction {
    public abstract ExpressionValue evaluate(Evaluator evaluator, FunctionToken token, ExpressionValue... args);

    @Override
    public EvaluationValue evaluate(Expression expression, Token token, EvaluationValue... args) {
        // Each value is wrapped one by one, and an empty args array gives an empty array.
        ExpressionValue[] values = new ExpressionValue[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = new ExpressionValue(args[i]);
        }
        // The app's result is unwrapped through value, back to EvalEx's type.
        return evaluate(new Evaluator(expression), new FunctionToken(token), values).value;
    }
}
