/*
 * Base for non-suspending lambdas with a fixed arity; when no completion is attached, toString
 * renders the lambda signature through Reflection.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class ArityLambda(override val arity: Int, completion: Continuation<Any?>?) :
    LambdaBase(completion), FunctionBase<Any?> {
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
