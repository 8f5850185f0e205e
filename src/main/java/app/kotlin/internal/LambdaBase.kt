package app.kotlin.internal

import java.io.Serializable
import kotlin.jvm.internal.Reflection

/**
 * Base class for compiled lambdas; [arity] is the number of parameters.
 */
abstract class LambdaBase<out R>(
    override val arity: Int
) : LambdaFunction<R>, Serializable {
    /**
     * Text comes from Reflection.renderLambdaToString instead of the default Object form.
     */
    override fun toString(): String = Reflection.renderLambdaToString(this)
}
