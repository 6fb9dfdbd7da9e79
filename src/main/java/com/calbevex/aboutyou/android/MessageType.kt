/*
 * Message categories, each pairing a display label with an accent color.
 */
package com.calbevex.aboutyou.android

import androidx.compose.ui.graphics.Color

enum class MessageType(val label: String, val color: Color) {
   ANONIM("Anonim", Color(0xFFBB86FC)),
   MENFESS("Menfess", Color(0xFFF48FB1)),
   SUGGESTION("Suggestion", Color(0xFFFFD54F));
}
