package dralalio.launcher

import app.support.AverageFunction
import app.support.ConstantSupplier
import app.support.GetContext
import app.support.ValueHolder
import com.ezylang.evalex.Expression
import com.ezylang.evalex.config.ExpressionConfiguration
import java.math.BigDecimal
import java.util.AbstractMap

/** Works out typed expressions (EvalEx), with the app's AVERAGE that flattens nested arrays. */
class Calculator {
    /**
     * Built once and shared by every evaluation of this calculator.
     */
    private val configuration =
        ExpressionConfiguration.defaultConfiguration()
            .withAdditionalFunctions(AbstractMap.SimpleEntry("AVERAGE", AverageFunction()))

    /** Each variable may be given once; a second value for a name is refused. */
    fun evaluate(expression: String, vararg variables: Pair<String, Any>): BigDecimal {
        // LinkedHashMap keeps the callers' order for the binding loop below.
        val values = LinkedHashMap<String, ConstantSupplier>()
        for ((name, value) in variables) {
            // A repeated name throws, with a message made from the value given first for it.
            values[name]?.let { throw IllegalArgumentException(ValueHolder(it.get(GetContext(name))).getMessage()) }
            values[name] = ConstantSupplier(value)
        }
        val parsed = Expression(expression, configuration)
        // Binding happens only after every name has passed the duplicate check, so a refused call
        // binds nothing.
        for ((name, supplier) in values) parsed.with(name, supplier.get(GetContext(name)))
        return parsed.evaluate().numberValue
    }
}
