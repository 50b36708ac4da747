/*
 * Continuation that carries a coroutine context and caches its intercepted form: getIntercepted
 * asks the context's ContinuationInterceptor once and stores the result, and releaseIntercepted
 * hands it back.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ContextualContinuation(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuation(completion) {
    /**
     * Inherits the completion's context; with a null completion, reading context throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    fun getIntercepted(): Continuation<Any?> =
        intercepted ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
            .also { intercepted = it }

    override fun releaseIntercepted() {
        val interceptedContinuation = intercepted
        if (interceptedContinuation != null && interceptedContinuation !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(interceptedContinuation)
        }
        // After release, getIntercepted returns this marker instead of intercepting again.
        intercepted = ReleasedMarker.instance
    }
}
