/*
 * Declares an integer source; the companion Default forwards each nextInt call to one
 * implementation taken from ErrorHandler.provider when the companion is initialized.
 */
package app.random

import app.error.ErrorHandler
import java.io.Serializable

abstract class RandomGenerator {


    abstract fun nextInt(): Int




    companion object Default : RandomGenerator(), Serializable {
        private val implementation: RandomGenerator = ErrorHandler.provider.randomGenerator()

        override fun nextInt(): Int = implementation.nextInt()
    }
}
