/*
 * Lets subclasses record one exception as suppressed on another and create a RandomGenerator, with
 * overridable defaults for both.
 */
package app.error

import app.random.RandomGenerator
import app.random.RandomProvider
import java.lang.reflect.Method

internal abstract class SuppressionHelper
{
    open fun addSuppressed(cause: Throwable, exception: Throwable)
    {
        // If no method was found, the ?. call does nothing, so exception is silently not attached
        // to cause.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createReporter(): RandomGenerator
    {
        return RandomProvider()
    }

    // Looks up Throwable's suppression methods reflectively; null where the runtime lacks them
    private object ThrowableMethods
    {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init
        {
            // The lookup runs once, on first use of ThrowableMethods, and the results are kept in
            // these fields.
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.find { method ->
                method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
            }

            getSuppressedMethod = throwableMethods.find { method ->
                method.name == "getSuppressed"
            }
        }
    }
}
