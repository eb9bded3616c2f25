/*
 * Closed set of sync outcomes, so a when over SyncResult needs no else branch.
 */
package com.pelvarix.reader.data.repository

sealed class SyncResult {
    data class Synced(val changedTopics: Int) : SyncResult()
    object UpToDate : SyncResult()
    data class Offline(val hasCache: Boolean) : SyncResult()
    data class Error(val message: String) : SyncResult()
}
