/*
 * Starts the app's single screen: it turns on edge-to-edge drawing, then composes a themed
 * full-screen surface that creates one notes repository and a navigation controller and passes
 * both to the app's navigation host.
 */
package com.pelvarix.reader

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import com.pelvarix.reader.data.repository.RemoteNotesRepository
import com.pelvarix.reader.ui.navigation.AppNavHost
import com.pelvarix.reader.ui.theme.PelvaRixTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            PelvaRixTheme {
                Surface(modifier = Modifier.fillMaxSize()) {
                    // remember keeps the same repository across recompositions instead of building
                    // a new one each time.
                    val repository = remember { RemoteNotesRepository(applicationContext) }
                    // The controller is remembered as well, so navigation state survives
                    // recomposition.
                    val navController = rememberNavController()
                    AppNavHost(navController = navController, repository = repository)
                }
            }
        }
    }
}
