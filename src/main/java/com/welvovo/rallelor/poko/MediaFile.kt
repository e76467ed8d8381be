/*
 * Sealed, polymorphically serialized base whose subtypes each provide a name.
 */
package com.welvovo.rallelor.poko

import kotlinx.serialization.Serializable

@Serializable
sealed class MediaFile {
    abstract val name: String
}
