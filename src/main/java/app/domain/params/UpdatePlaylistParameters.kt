package app.domain.params

data class UpdatePlaylistParameters(val id: Long, val name: String?, val forUsers: Boolean)
