/*
 * Serializable category; topics default to an empty list when absent from input.
 */
package com.pelvarix.reader.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val id: String,
    val name: String,
    val topics: List<Topic> = emptyList()
)
