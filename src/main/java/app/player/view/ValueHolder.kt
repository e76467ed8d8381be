package app.player.view

/**
 * Wraps one value fixed at construction; only flag can change afterwards.
 */
open class ValueHolder<T>(
        val value: T
) {
    var flag = false

    /**
     * Hands the value out once: the first call sets flag, later calls get null.
     */
    fun getContentIfNotHandled(): T? = if (flag) null else {
        flag = true
        value
    }
}
