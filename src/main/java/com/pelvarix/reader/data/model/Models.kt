/*
 * Flattens the subject, category and topic tree into one list for searching.
 */
package com.pelvarix.reader.data.model

/**
 * Keeps nesting order; subjects or categories without topics add nothing, and repeated topics
 * stay.
 */
fun IndexRoot.flattenForSearch(): List<SearchableTopic> =
    subjects.flatMap { subject ->
        subject.categories.flatMap { category ->
            category.topics.map { topic ->
                SearchableTopic(
                    topic = topic,
                    subjectId = subject.id,
                    subjectName = subject.name,
                    categoryId = category.id,
                    categoryName = category.name,
                )
            }
        }
    }
