/*
 * Renders one message as a centered card of at most 300dp: a type badge with an overflow menu, the
 * message body, the recipient, an optional embedded track player and a date footer. All data comes
 * in as parameters, and the only state is the menu's open flag, kept per card. The menu's single
 * item copies the card's id to the clipboard through the composition's clipboard manager. Any
 * non-null link turns into an embed URL, which is shown in a WebView under the recipient line.
 */
package com.calbevex.aboutyou.android.components

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.calbevex.aboutyou.android.R

/**
 * Every argument is shown as given except type, which is relabelled only when it equals
 * "anonymous", and link, which only decides whether the player appears and what it loads.
 */
@Composable
fun MyCard(
    content: String,
    type: String,
    to: String = "Unknown",
    link: String? = null,
    date: String,
    id: String
) {

    // The clipboard manager and context are read here, in composable scope, because the menu's
    // onClick lambda is not composable and cannot read CompositionLocals itself.
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    // Track id from the last path segment of the link, without the query, as an embed URL
    val embedSpotifyLink = link?.split("/")?.lastOrNull()?.split("?")?.get(0)?.let {
        "https://open.spotify.com/embed/track/$it"
    }


    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // widthIn before fillMaxWidth keeps the card at most 300dp wide on wide screens.
        Card(
            modifier = Modifier
                .widthIn(max = 300.dp)
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            shape = RoundedCornerShape(8.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            // The match is exact and case-sensitive, so "Anonymous" would show unchanged.
            val typeLabel = if (type == "anonymous") "Pesan Anonim" else type
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,

                    ) {
                    Text(
                        text = typeLabel,
                        modifier = Modifier
                            .background(Color(0xFF1389EB), shape = RoundedCornerShape(50))
                            .padding(horizontal = 13.dp, vertical = 4.dp),
                        color = Color.White,
                        fontSize = 12.sp
                    )
                    // The menu state is remembered inside this card, so each card opens and closes
                    // its own menu, and the flag resets if the card leaves the composition.
                    val showPopup = remember { mutableStateOf(false) }
                    // The button and the menu share this Box so that the DropdownMenu is placed
                    // against the button's position.
                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Tapping the button again while the menu is open flips the flag back and
                        // closes it.
                        IconButton(onClick = { showPopup.value = !showPopup.value }) {
                            Icon(
                                painterResource(R.drawable.duoentaldots),
                                contentDescription = "More",
                            )
                        }
                        // onDismissRequest covers taps outside the menu and back presses, and it
                        // only clears the flag.
                        DropdownMenu(
                            expanded = showPopup.value,
                            onDismissRequest = { showPopup.value = false }) {
                            // The steps run in order: copy the id, close the menu, then call
                            // SuccessToast with the context captured above.
                            DropdownMenuItem(text = { Text("Copy ID") }, onClick = {
                                clipboardManager.setText(
                                    AnnotatedString(
                                        id
                                    )
                                )
                                showPopup.value = false
                                SuccessToast(context, "Berhasil Copy ID")
                            })
                        }
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = content,
                    modifier = Modifier.padding(vertical = 8.dp),
                    fontSize = 15.sp
                )
                // When the caller passes no recipient, the default parameter makes this read
                // "Untuk: Unknown".
                Text(
                    text = "Untuk: $to",
                    modifier = Modifier.padding(vertical = 4.dp),
                    fontSize = 15.sp
                )
                // Any non-null link passes this check, even one that is not a track URL. For
                // example, ".../track/abc?si=x" splits on "/" to "abc?si=x", then on "?" to "abc",
                // giving ".../embed/track/abc".
                if (embedSpotifyLink != null) {
                    // AndroidView calls factory only when it first creates the view. With no
                    // update block, a later change of link during recomposition does not reload
                    // the WebView.
                    AndroidView(
                        factory = { ctx ->
                            WebView(ctx).apply {
                                // JavaScript is set before loadUrl so that the embedded page loads
                                // with scripting already on.
                                settings.javaScriptEnabled = true
                                loadUrl(embedSpotifyLink)
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(80.dp) // Sesuaikan dengan tinggi yang diinginkan
                    )
                }
                // The footer sits below the player, or directly under the recipient line when
                // there is no link.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.AccessTime,
                        contentDescription = "Date",
                        modifier = Modifier.size(20.dp),
                        tint = Color(0xFF9FA4AA)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The date is shown exactly as passed in, with no parsing or formatting.
                    Text(
                        text = date,
                        color = Color(0xFF9FA4AA),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
