package app.player.view.dialog

import app.domain.usecases.Mapper
import io.reactivex.Completable

/**
 * Holds a Mapper from String keys and exposes no members.
 */
class ImageCache(private val cache: Mapper<String, Completable>)
