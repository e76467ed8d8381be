/*
 * Serializable record of an app event's title and image string.
 */
package com.welvovo.rallelor.data.local.poko

import kotlinx.serialization.Serializable

@Serializable
data class AppEventLocal(
        val title: String,
        val image: String
)
