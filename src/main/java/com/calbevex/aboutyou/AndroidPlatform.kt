/*
 * Supplies the Android Platform, naming it by the device's SDK level.
 */
package com.calbevex.aboutyou

import android.os.Build

class AndroidPlatform : Platform {
    override val name: String = "Android ${Build.VERSION.SDK_INT}"
}
