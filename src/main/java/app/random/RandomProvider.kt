/*
 * Supplies a java.util.Random per thread, so each thread reading random gets its own instance,
 * created lazily on that thread's first access through the ThreadLocal.
 */
package app.random

import java.util.Random

class RandomProvider: RandomBase() {
    private val storage: RandomThreadLocal = RandomThreadLocal()

    override val random: Random
        get() = storage.get()

    internal class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }
}
