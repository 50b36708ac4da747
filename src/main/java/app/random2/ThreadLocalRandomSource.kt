/*
 * Supplies the calling thread's ThreadLocalRandom instance whenever RandomBase asks for a Random.
 */
package app.random2

import app.random.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomBase() {
    override fun createRandom(): Random = ThreadLocalRandom.current()
}
