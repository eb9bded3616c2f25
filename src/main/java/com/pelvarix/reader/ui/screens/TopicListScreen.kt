/*
 * Compose screens for the reader: a subject list with sync status, a subject's categories, a
 * category's topics with read checkmarks, a topic's text with a read toggle, and a name search.
 * Each screen starts with placeholder state and fills it from the repository in a LaunchedEffect
 * keyed on its arguments. It then draws inside Screen, which supplies the top bar. Clicks are
 * passed up as callbacks, so navigation stays outside these functions.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.pelvarix.reader.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.pelvarix.reader.data.model.*
import com.pelvarix.reader.data.repository.*
import kotlinx.coroutines.launch

@Composable
internal fun Screen(title: String, onBack: (() -> Unit)?, actions: (@Composable () -> Unit)? = null, content: @Composable () -> Unit) =
    Column {
        // The back icon appears only when onBack is non-null, which HomeScreen uses to hide it.
        TopAppBar({ Text(title) }, navigationIcon = { onBack?.let { IconButton(it, content = TopicListIcons.backArrow) } }, actions = { actions?.invoke() })
        content()
    }

@Composable
private fun Action(icon: ImageVector, label: String, onClick: () -> Unit) = IconButton(onClick) { Icon(icon, label) }

@Composable
fun HomeScreen(repository: NotesRepository, onSubjectClick: (Subject) -> Unit, onSearch: () -> Unit) {
    var subjects by remember { mutableStateOf(emptyList<Subject>()) }
    var status by remember { mutableStateOf("Syncing…") }
    // Each Refresh press bumps this key and restarts the effect; the first run sees 0, so only
    // button presses force a sync.
    var refreshes by remember { mutableStateOf(0) }
    LaunchedEffect(refreshes) {
        status = when (val result = repository.syncIfNeeded(force = refreshes > 0)) {
            SyncResult.UpToDate -> "Up to date"
            is SyncResult.Synced -> "Synced ${result.changedTopics} changed topics"
            is SyncResult.Offline -> "Offline: " + if (result.hasCache) "showing saved notes" else "no saved notes"
            is SyncResult.Error -> "Sync failed: ${result.message}"
        }
        // The index is read after the sync so it reflects the fresh files; on failure the previous
        // subject list stays.
        subjects = runCatching { repository.getIndex() }.getOrDefault(subjects)
    }
    Screen("Subjects", null, {
        Action(Icons.Filled.Refresh, "Refresh") { refreshes++ }
        Action(Icons.Filled.Search, "Search", onSearch)
    }) {
        ListItem({ Text(status) })
        LazyColumn {
            items(subjects) {
                ListItem({ Text(it.name) }, Modifier.clickable { onSubjectClick(it) }, supportingContent = { Text("${it.topicCount} topics") })
            }
        }
    }
}

@Composable
fun CategoryListScreen(repository: NotesRepository, subjectId: String, onBack: () -> Unit, onCategoryClick: (Category) -> Unit) {
    // Empty placeholder until the index loads; first throws if no subject has this id.
    var subject by remember { mutableStateOf(Subject("", "")) }
    LaunchedEffect(subjectId) { subject = repository.getIndex().first { it.id == subjectId } }
    Screen(subject.name, onBack) {
        LazyColumn(content = CategoryListContent(remember(subject) { mutableStateOf(subject.categories) }, onCategoryClick))
    }
}

@Composable
internal fun categoryHeadline(category: Category) = Text(category.name)

@Composable
internal fun categorySupporting(category: Category) = Text("${category.topics.size} topics")

/**
 * Not composable itself: it returns a composable lambda, with the right arrow as the default icon.
 */
internal fun categoryListTrailing(icon: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight): @Composable () -> Unit = {
    Icon(icon, null)
}

@Composable
fun TopicScreen(repository: NotesRepository, path: String, onBack: () -> Unit) {
    var text by remember { mutableStateOf<String?>(null) }
    // Null until loaded, so the checkbox shows unchecked meanwhile; a tick updates the box at once
    // and saves in the background through scope.
    var read by remember { mutableStateOf<Boolean?>(null) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(path) {
        read = repository.isTopicRead(path)
        // A failed load shows "Not available." instead of leaving the spinner.
        text = runCatching { repository.getTopicContent(path) }.getOrDefault("Not available.")
    }
    Screen(path, onBack, {
        Text("Read")
        Checkbox(read == true, { read = it; scope.launch { repository.setTopicRead(path, it) } })
    }) { text?.let { LazyColumn { item { ListItem({ Text(it) }) } } } ?: CircularProgressIndicator() }
}

@Composable
fun SearchScreen(repository: NotesRepository, onBack: () -> Unit, onTopicClick: (String) -> Unit) {
    var query by remember { mutableStateOf("") }
    var topics by remember { mutableStateOf(emptyList<SearchableTopic>()) }
    // Rewraps the subjects in IndexRoot to reuse flattenForSearch, loading once each time the
    // screen enters composition.
    LaunchedEffect(Unit) { topics = runCatching { IndexRoot(repository.getIndex()).flattenForSearch() }.getOrDefault(topics) }
    // Case-insensitive substring match on topic names, e.g. "EQUA" matches "Linear equations"; a
    // blank query such as " " shows nothing.
    val results = if (query.isBlank()) emptyList() else topics.filter { it.topic.name.contains(query, ignoreCase = true) }
    Screen("Search", onBack) {
        TextField(query, { query = it })
        LazyColumn(content = SearchResultsListContent(results) { onTopicClick(it.topic.path) })
    }
}

@Composable
internal fun topicHeadline(topic: SearchableTopic) = Text(topic.topic.name)

@Composable
fun TopicListScreen(repository: NotesRepository, subjectId: String, categoryId: String, onBack: () -> Unit, onTopicClick: (String) -> Unit) {
    var category by remember { mutableStateOf(Category("", "")) }
    var read by remember { mutableStateOf(emptySet<String>()) }
    LaunchedEffect(subjectId, categoryId) {
        category = repository.getIndex().first { it.id == subjectId }.categories.first { it.id == categoryId }
        // Checks each topic's stored flag in turn and keeps the paths marked read, which drive the
        // Check icons below.
        read = category.topics.map { it.path }.filter { repository.isTopicRead(it) }.toSet()
    }
    Screen(category.name, onBack) {
        LazyColumn {
            items(category.topics) {
                ListItem({ Text(it.name) }, Modifier.clickable { onTopicClick(it.path) }, trailingContent = { if (it.path in read) Icon(Icons.Filled.Check, "Read") })
            }
        }
    }
}
