/*
 * Fulfils the expected factory by returning a new AndroidPlatform on each call.
 */
package com.calbevex.aboutyou

actual fun getPlatform(): Platform = AndroidPlatform()
