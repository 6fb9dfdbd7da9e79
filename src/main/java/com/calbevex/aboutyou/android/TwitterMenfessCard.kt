/*
 * Shows one message as a MyCard with a share button beneath it. The button passes only the message
 * id to onShareClick, so what sharing does is decided by the caller.
 */
package com.calbevex.aboutyou.android

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.calbevex.aboutyou.android.components.MyCard
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun TwitterMenfessCard(message: Message, onShareClick: (String) -> Unit) {
    // A message with no date gets an empty date string. Otherwise the date is formatted as day,
    // short month name in Indonesian, year, then 24-hour time.
    val date = message.date?.toDate()?.let {
        SimpleDateFormat("dd MMM yyyy, HH:mm", Locale("id", "ID")).format(it)
    } ?: ""
    Column {
        MyCard(
            content = message.content,
            type = message.type,
            to = message.to,
            link = message.spotifyLink,
            date = date,
            id = message.id
        )
        IconButton(onClick = { onShareClick(message.id) }) {
            Icon(imageVector = Icons.Default.Share, contentDescription = "Bagikan")
        }
    }
}
