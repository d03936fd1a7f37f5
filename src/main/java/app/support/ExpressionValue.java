package app.support;

import com.ezylang.evalex.data.EvaluationValue;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** An EvalEx EvaluationValue: a number or an array of values. */
public final class ExpressionValue {
    public final EvaluationValue value;

    public ExpressionValue(EvaluationValue value) {
        this.value = value;
    }

    public boolean isArray() {
        return value.isArrayValue();
    }

    /**
     * Builds a new list on every call, in the array's order. Nested arrays come back as
     * ExpressionValues that are arrays themselves.
     */
    public List<ExpressionValue> getElements() {
        List<ExpressionValue> elements = new ArrayList<>();
        for (EvaluationValue element : value.getArrayValue()) {
            elements.add(new ExpressionValue(element));
        }
        return elements;
    }

    public BigDecimal getNumber() {
        return value.getNumberValue();
    }
}
