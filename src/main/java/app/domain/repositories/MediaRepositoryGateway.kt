package app.domain.repositories

import app.model.AppEvent

import i.a.a
import i.a.j_2

interface MediaRepositoryGateway {
    fun createPlaylistStream(event: AppEvent): a
    fun observeItems(): j_2<AppEvent>
}
