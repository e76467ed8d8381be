/*
 * Song entry among media files, encoded as "song"; duration is nullable and selection defaults to
 * false.
 */
package com.welvovo.rallelor.poko

import app.data.serialization.CalendarSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Calendar

/**
 * JvmField exposes fileSize, duration, updateDate and userSelected as public Java fields instead
 * of getters.
 */
@Serializable
@SerialName("song")
data class SongMediaFile(
        override val name: String,
        val id: String,
        val path: String,
        @JvmField
        val fileSize: Long,
        @JvmField
        val duration: Long?,
        @JvmField
        val updateDate: @Serializable(with = CalendarSerializer::class) Calendar,
        @JvmField
        val userSelected: Boolean = false
): MediaFile()
