/*
 * Robolectric UI tests that launch MainActivity against an in-process HTTP server serving files
 * from stubs/notes. Each test changes the content.base.url system property to move between normal
 * syncs, a meta.json that fails to parse, and an unreachable port. It then checks the status and
 * screen texts. Helpers find nodes by substring text or content description and wait up to 9
 * seconds for exactly one match before clicking.
 */
package com.pelvarix.reader

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Port 0 picks a free port; a missing file answers 404 with an empty body.
 */
val stub = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/") {
        val file = File("stubs/notes", it.requestURI.path)
        it.sendResponseHeaders(if (file.isFile) 200 else 404, 0)
        if (file.isFile) it.responseBody.write(file.readBytes())
        it.close()
    }
    start()
}

fun serve(path: String = "", port: Int = stub.address.port) = System.setProperty("content.base.url", "http://127.0.0.1:$port/$path")

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val served = serve()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun node(text: String) = hasText(text, substring = true) or hasContentDescription(text)

    private fun wait(text: String) = rule.waitUntilExactlyOneExists(node(text), 9000)

    private fun click(vararg texts: String) = texts.forEach {
        wait(it)
        rule.onNode(node(it)).performClick()
    }

    @Test
    fun startAndSync() {
        wait("Synced 4")
        wait("3 topics")
        println(rule.onRoot().printToString())
        click("Refresh")
        wait("Synced 0")
        // The trailing ? turns the appended file name into a query, so every request gets this
        // topic file.
        serve("math/algebra/linear.md?") // meta.json: a topic's text
        click("Refresh")
        wait("Sync failed: ")
        // Connecting to port 1 fails, so downloads throw IOException and the screen reports
        // Offline.
        serve(port = 1)
        click("Refresh")
        wait("showing saved notes")
        File(rule.activity.filesDir, "index.json").delete()
        click("Refresh")
        wait("no saved notes")
    }

    @Test
    fun browseReadAndSearchOffline() {
        click("Math", "Algebra", "Linear equations")
        wait("ax + b = 0")
        rule.onNode(isToggleable()).performClick()
        click("Back")
        rule.activityRule.scenario.recreate()
        wait("Read")
        click("Back", "Back")
        wait("Up to date")
        serve(port = 1)
        click("Search")
        val query = rule.onNode(hasSetTextAction())
        query.performTextInput("EQUA")
        wait("Math · Algebra")
        query.performTextReplacement(" ")
        rule.onAllNodesWithText("Math · Algebra").assertCountEquals(0)
        query.performTextInput("equa")
        click("Math · Algebra")
        wait("ax + b = 0")
    }
}
