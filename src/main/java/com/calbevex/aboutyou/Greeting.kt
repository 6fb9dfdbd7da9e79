/*
 * Builds a greeting from the platform name, which is resolved once at construction.
 */
package com.calbevex.aboutyou

class Greeting {
    private val platform = getPlatform()

    fun greet(): String {
        return "Hello, ${platform.name}!"
    }
}
