/*
 * Backs the platform random base with ThreadLocalRandom, fetching the calling thread's generator
 * each time impl is read.
 */
package random

import rng.AbstractPlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class CurrentThreadRandom : AbstractPlatformRandom() {
    override val impl: Random get() = ThreadLocalRandom.current()
}
