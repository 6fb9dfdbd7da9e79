/*
 * Declares the shared Platform contract and the factory each target must provide.
 */
package com.calbevex.aboutyou

// Common interface
interface Platform {
    val name: String
}

expect fun getPlatform(): Platform
