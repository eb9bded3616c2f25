/*
 * Turns a list of search results into lazy-list content: an instance stands in for a LazyListScope
 * builder lambda, and invoking it adds a clickable list item and divider per topic. Clicking
 * reports that topic to the callback, and the click lambda is remembered per callback and topic.
 */
package com.pelvarix.reader.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.pelvarix.reader.data.model.SearchableTopic

internal class SearchResultsListContent(
    private val results: List<SearchableTopic>,
    private val onResultClick: (SearchableTopic) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // No key is given, so rows are tracked by position.
        lazyColumn.items(
            items = results,
        ) { topic ->
            val onClick = remember(onResultClick, topic) {
                { onResultClick(topic) }
            }
            // The supporting line joins subject and category names with a middle dot.
            ListItem(
                headlineContent = { topicHeadline(topic) },
                modifier = Modifier.clickable(onClick = onClick),
                supportingContent = {
                    Text("${topic.subjectName} · ${topic.categoryName}")
                },
            )
            // Every row gets a divider, including the last.
            HorizontalDivider()
        }
    }
}
