/*
 * Maps the home, subject, category, topic and search routes to their screens, passing the shared
 * repository, turning list clicks into navigate calls and back presses into popBackStack.
 */
package com.pelvarix.reader.ui.navigation

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.*
import androidx.navigation.compose.*
import com.pelvarix.reader.data.repository.NotesRepository
import com.pelvarix.reader.ui.screens.*

@Composable
fun AppNavHost(navController: NavHostController, repository: NotesRepository) {
    // Each part is URI-encoded, so a topic path such as math/algebra/linear.md becomes one segment
    // and matches topic/{path}.
    fun go(vararg parts: String) = navController.navigate(parts.joinToString("/") { Uri.encode(it) })
    fun NavBackStackEntry.arg(name: String) = arguments!!.getString(name)!!
    val back: () -> Unit = { navController.popBackStack() }
    val open = { path: String -> go("topic", path) }
    NavHost(navController, "home") {
        composable("home") { HomeScreen(repository, { go("subject", it.id) }) { go("search") } }
        composable("subject/{subject}") { entry ->
            CategoryListScreen(repository, entry.arg("subject"), back) { go("category", entry.arg("subject"), it.id) }
        }
        composable("category/{subject}/{category}") { TopicListScreen(repository, it.arg("subject"), it.arg("category"), back, open) }
        composable("topic/{path}") { TopicScreen(repository, it.arg("path"), back) }
        composable("search") { SearchScreen(repository, back, open) }
    }
}
