/*
 * Supplies the content base URL; the content.base.url system property overrides the built-in
 * default.
 */
package com.pelvarix.reader

object Config {
    const val CONTENT_BASE_URL =
        "https://raw.githubusercontent.com/example-user/example-notes/main/"

    val contentBaseUrl get() = System.getProperty("content.base.url") ?: CONTENT_BASE_URL
}
