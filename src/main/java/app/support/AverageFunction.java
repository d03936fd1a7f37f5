/*
 * Averages its arguments, flattening arrays nested to any depth. Each argument becomes an
 * Accumulator holding a sum and an element count. These are combined, and the sum is divided by
 * the count at the precision of the evaluator's MathContext.
 */
package app.support;

import com.ezylang.evalex.functions.FunctionParameter;
import com.ezylang.evalex.functions.FunctionParameters;

import java.math.BigDecimal;
import java.math.MathContext;

@FunctionParameters({@FunctionParameter(name = "firstValue"),
        @FunctionParameter(isVarArg = true, name = "additionalValues")})
public class AverageFunction extends BaseFunction {

    // A scalar gives sum = value and count 1. An array gives the combined totals of its elements,
    // so an empty array contributes sum 0 and count 0.
    private Accumulator accumulate(final ExpressionValue value) {
        Accumulator acc = new Accumulator();
        if (value.isArray()) {
            for (final ExpressionValue arg : value.getElements())
                acc = Accumulator.plus(acc, accumulate(arg));
        } else {
            return new Accumulator(value.getNumber(), BigDecimal.ONE);
        }
        return acc;
    }

    private BigDecimal average(final MathContext mathContext, final ExpressionValue... values) {
        Accumulator acc = new Accumulator();
        for (final ExpressionValue value : values)
            acc = Accumulator.plus(acc, accumulate(value));
        // Arguments 2 and [4, [6, 8]] give sum 20 and count 4, so the result is 5. If every
        // argument is an empty array the count stays zero and divide throws ArithmeticException.
        return Accumulator.getSum(acc).divide(Accumulator.getCount(acc), mathContext);
    }

    @Override
    public ExpressionValue evaluate(final Evaluator evaluator, final FunctionToken state,
                                    final ExpressionValue... args) {
        return evaluator.toValue(average(evaluator.getConfiguration().getMathContext(), args));
    }

    // Immutable pair: combine builds a new instance, so partial totals from recursive calls are
    // never changed in place. The count is a BigDecimal so it can be the divisor directly.
    public final class Accumulator {

        private final BigDecimal sum;

        private final BigDecimal count;

        private Accumulator() {
            this(BigDecimal.ZERO, BigDecimal.ZERO);
        }

        public Accumulator(final BigDecimal initialValue) {
            this(initialValue, BigDecimal.ONE);
        }

        private Accumulator(final BigDecimal sum, final BigDecimal count) {
            this.sum = sum;
            this.count = count;
        }

        private Accumulator combine(final Accumulator other) {
            return new Accumulator(this.sum.add(other.sum), this.count.add(other.count));
        }

        public static Accumulator plus(final Accumulator a, final Accumulator b) {
            return a.combine(b);
        }

        public static BigDecimal getSum(final Accumulator acc) {
            return acc.sum;
        }

        public static BigDecimal getCount(final Accumulator acc) {
            return acc.count;
        }
    }
}
