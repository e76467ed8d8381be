package app.domain.params

data class CreatePlaylistParameters(val name: String?, val forUsers: Boolean)
