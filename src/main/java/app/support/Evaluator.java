package app.support;

import com.ezylang.evalex.Expression;
import com.ezylang.evalex.config.ExpressionConfiguration;

/** The EvalEx Expression a function is evaluated in. */
public final class Evaluator {
    public final Expression expression;

    public Evaluator(Expression expression) {
        this.expression = expression;
    }

    public ExpressionConfiguration getConfiguration() {
        return expression.getConfiguration();
    }

    public ExpressionValue toValue(Object value) {
        // convertValue turns a Java value into an EvaluationValue using this expression's
        // configuration.
        return new ExpressionValue(expression.convertValue(value));
    }
}
