/*
 * Renders categories as clickable rows of a lazy list; an instance is passed as the content block
 * of a lazy column, and a tap hands that row's category to the callback.
 */
package com.pelvarix.reader.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.pelvarix.reader.data.model.Category

/** Lazy category list body for [CategoryListScreen]. */
internal class CategoryListContent(
    private val categories: MutableState<List<Category>>,
    private val onCategoryClick: (Category) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The list is read once, so every row indexes this same list.
        val items = categories.value
        // Rows are identified only by position; an empty list yields no rows.
        lazyColumn.items(items.size) { index ->
            val category = items[index]
            ListItem(
                headlineContent = { categoryHeadline(category) },
                supportingContent = { categorySupporting(category) },
                trailingContent = categoryListTrailing(),
                modifier = Modifier.clickable { onCategoryClick(category) },
            )
            // A divider follows every row, including the last.
            HorizontalDivider()
        }
    }
}
