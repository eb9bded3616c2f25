/*
 * Pairs one topic with its parent subject's and category's ids and names.
 */
package com.pelvarix.reader.data.model

data class SearchableTopic(
    val topic: Topic,
    val subjectId: String,
    val subjectName: String,
    val categoryId: String,
    val categoryName: String,
)
