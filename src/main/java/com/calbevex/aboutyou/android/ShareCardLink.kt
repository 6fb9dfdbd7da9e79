package com.calbevex.aboutyou.android

import android.content.Context
import android.content.Intent

/**
 * Builds the card URL from the message id and hands it to shareLink.
 */
fun ShareCardLink(context: Context): (String) -> Unit = { messageId ->
    val url = "https://cards.example/card/$messageId"
    shareLink(context, url)
}

/**
 * Opens the system share sheet with the url as plain text.
 */
fun shareLink(context: Context, url: String) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, url)
    }
    context.startActivity(Intent.createChooser(send, null))
}
