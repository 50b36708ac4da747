/*
 * Base for suspend lambdas: a ContextualContinuation with a fixed arity whose toString, when no
 * completion is attached, renders the lambda signature via Reflection.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendArityLambda(override val arity: Int, completion: Continuation<Any?>?) :
    ContextualContinuation(completion), FunctionBase<Any?> {
    override fun toString(): String =
        if (completion == null) {
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
}
