/*
 * Returns a lazy-list row builder: for each index it shows a card for that message, with a share
 * action, then a thin divider.
 */
package com.calbevex.aboutyou.android

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

fun ItemBodyLambda(
    items: List<Message>,
    context: Context
): @Composable() (LazyItemScope.(Int) -> Unit) = { index ->
    val item = items[index]
    key(item.id) {
        TwitterMenfessCard(
            message = item,
            onShareClick = ShareCardLink(context)
        )
    }
    Divider(
        thickness = 0.5.dp,
        color = Color(0xFFE1E8ED)
    )
}
