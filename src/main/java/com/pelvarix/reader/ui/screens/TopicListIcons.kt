package com.pelvarix.reader.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds one reassignable composable slot, so callers that invoke backArrow draw whatever content
 * is currently assigned, and assigning a new lambda changes it for all of them.
 */
object TopicListIcons {
    // Shared back-arrow icon content for the topic list top bar.
    internal var backArrow: @Composable () -> Unit = composableLambdaInstance(
        578240132,
        false,
        @Composable {
            // Accessibility services read contentDescription as the icon's label; passing null
            // instead would mark the icon as decorative.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
    ) as @Composable () -> Unit
}
