package app.player.view.dialog

import app.domain.usecases.Mapper

/**
 * Holds a Mapper from String keys and exposes no members.
 */
class ImageCache(private val cache: Mapper<String, i.a.a>)
