/*
 * Serializable value holding a topic's id, name and path strings.
 */
package com.pelvarix.reader.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Topic(
    val id: String,
    val name: String,
    val path: String
)
