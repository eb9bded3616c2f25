/*
 * Serializable index root; missing subjects decode as an empty list.
 */
package com.pelvarix.reader.data.model

import kotlinx.serialization.Serializable

@Serializable
data class IndexRoot(
    val subjects: List<Subject> = emptyList()
)
