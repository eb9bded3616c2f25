/*
 * Serializable subject whose category list defaults to empty.
 */
package com.pelvarix.reader.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Subject(
    val id: String,
    val name: String,
    val categories: List<Category> = emptyList(),
) {
    /**
     * Recomputed on each read; categories of 2 and 3 topics give 5.
     */
    val topicCount: Int get() = categories.sumOf { it.topics.size }
}
