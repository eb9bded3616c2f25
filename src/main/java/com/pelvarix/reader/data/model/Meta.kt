/*
 * Holds a serializable version number and update time, each defaulted when absent.
 */
package com.pelvarix.reader.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Meta(
    val version: Int = 0,
    val updatedAt: String = "",
)
