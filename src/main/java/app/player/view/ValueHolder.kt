package app.player.view

/**
 * Wraps one value fixed at construction; only flag can change afterwards.
 */
open class ValueHolder<T>(
        val value: T
) {
    var flag = false
}
