/*
 * Turns any Boolean into a pair of that same Boolean and a null Long, from one stateless object
 * shared by every caller.
 */
package app.data.remote

/**
 * The library flag is paired with no playlist id. Init then plays the library only when the flag
 * is true.
 */
object LibraryFlagPairMapper : io.reactivex.functions.Function<Boolean, Pair<Boolean, Long?>> {
    override fun apply(t: Boolean): Pair<Boolean, Long?> {
        return Pair(t, null)
    }
}
