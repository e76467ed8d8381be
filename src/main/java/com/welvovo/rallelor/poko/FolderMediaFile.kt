/*
 * Folder entry among media files, encoded with type name "folder" in the MediaFile hierarchy.
 */
package com.welvovo.rallelor.poko

import app.data.serialization.CalendarSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Calendar

/**
 * updateDate uses CalendarSerializer because kotlinx.serialization has no built-in Calendar
 * serializer.
 */
@Serializable
@SerialName("folder")
data class FolderMediaFile(
        override val name: String,
        val path: String,
        val childrenCount: Int,
        @JvmField
        val updateDate: @Serializable(with = CalendarSerializer::class) Calendar
): MediaFile()
