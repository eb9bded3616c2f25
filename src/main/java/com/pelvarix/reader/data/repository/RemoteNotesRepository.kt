/*
 * Serves the notes index and topic texts from files in the app's files directory, downloading from
 * Config.contentBaseUrl only when a file is missing. syncIfNeeded refreshes that cache when the
 * remote meta.json version differs from the saved one, or when a sync is forced. Read flags are
 * kept apart, in a private SharedPreferences file keyed by topic path. Every network and file
 * access in load and syncIfNeeded runs on Dispatchers.IO.
 */
package com.pelvarix.reader.data.repository

import android.content.Context
import com.pelvarix.reader.Config
import com.pelvarix.reader.data.model.*
import java.io.*
import java.net.URL
import kotlinx.coroutines.*
import kotlinx.serialization.json.Json

class RemoteNotesRepository(private val context: Context) : NotesRepository {
    private val json = Json { ignoreUnknownKeys = true }
    private val readState = context.getSharedPreferences("read", Context.MODE_PRIVATE)

    private fun download(path: String) = URL(Config.contentBaseUrl + path).readText()

    private fun saved(path: String) = File(context.filesDir, path).takeIf { it.exists() }?.readText()

    /**
     * Returns the text it wrote, so callers can chain it after download and compare it with the
     * earlier copy; mkdirs creates folders for nested topic paths.
     */
    private fun save(path: String, text: String) = text.also {
        File(context.filesDir, path).run { parentFile!!.mkdirs(); writeText(text) }
    }

    private suspend fun load(path: String) = withContext(Dispatchers.IO) { saved(path) ?: save(path, download(path)) }

    override suspend fun getIndex() = json.decodeFromString<IndexRoot>(load("index.json")).subjects

    override suspend fun getTopicContent(path: String) = load(path)

    override suspend fun syncIfNeeded(force: Boolean) = withContext(Dispatchers.IO) {
        try {
            val meta = download("meta.json")
            val version = json.decodeFromString<Meta>(meta).version
            if (!force && saved("meta.json")?.let { json.decodeFromString<Meta>(it).version } == version) return@withContext SyncResult.UpToDate
            val index = download("index.json")
            val changed = json.decodeFromString<IndexRoot>(index).flattenForSearch().distinctBy { it.topic.path }.count {
                // saved is evaluated before save overwrites the file, so a topic counts as changed
                // when its text differs or when it was not cached before.
                saved(it.topic.path) != save(it.topic.path, download(it.topic.path))
            }
            // Index and meta are written only after every topic succeeds, so an interrupted sync
            // keeps the old version and runs again next time.
            save("index.json", index)
            save("meta.json", meta)
            SyncResult.Synced(changed)
        } catch (e: IOException) {
            SyncResult.Offline(saved("index.json") != null)
        } catch (e: Exception) {
            SyncResult.Error(e.message ?: e.toString())
        }
    }

    override suspend fun isTopicRead(path: String) = readState.getBoolean(path, false)

    override suspend fun setTopicRead(path: String, read: Boolean) = readState.edit().putBoolean(path, read).apply()
}
