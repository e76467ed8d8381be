/*
 * Turns a Long into a pair of false and that same Long, from one stateless object.
 */
package app.data.remote

/**
 * A saved playlist id becomes (false, id), so init plays that playlist.
 */
object PlaylistIdPairMapper : io.reactivex.functions.Function<Long, Pair<Boolean, Long?>> {
    override fun apply(id: Long): Pair<Boolean, Long?> {
        return Pair(false, id)
    }
}
