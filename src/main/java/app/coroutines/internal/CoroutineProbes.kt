/*
 * Probe hooks for coroutine creation and resumption that do nothing, plus an identity
 * asCompletion.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation

fun <T> asCompletion(completion: Continuation<T>): Continuation<T> = completion

fun probeCoroutineCreated(frame: Continuation<*>) {}

fun probeCoroutineResumed(frame: Continuation<*>) {}
