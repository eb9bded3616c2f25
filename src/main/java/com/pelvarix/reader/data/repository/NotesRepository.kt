package com.pelvarix.reader.data.repository

import com.pelvarix.reader.data.model.Subject

/**
 * The same path string keys topic content and read state, so callers must pass it consistently.
 */
interface NotesRepository {
    /** Returns the subject list. */
    suspend fun getIndex(): List<Subject>

    /** Returns the content of the topic at [path]. */
    suspend fun getTopicContent(path: String): String

    /** Syncs topic content; [force] skips the "is it needed" check. */
    suspend fun syncIfNeeded(force: Boolean = false): SyncResult

    suspend fun isTopicRead(path: String): Boolean

    suspend fun setTopicRead(path: String, read: Boolean)
}
