package com.calbevex.aboutyou.android

import android.content.Context

/**
 * Builds the card URL from the message id and hands it to shareLink.
 */
fun ShareCardLink(context: Context): (String) -> Unit = { messageId ->
    val url = "https://cards.example/card/$messageId"
    shareLink(context, url)
}
