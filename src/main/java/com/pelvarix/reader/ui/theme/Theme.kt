/*
 * Applies MaterialTheme with its default colors, typography and shapes to the given content.
 */
package com.pelvarix.reader.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun PelvaRixTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)
