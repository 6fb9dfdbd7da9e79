/*
 * Collects a recipient, message text, message type and optional Spotify link, and writes them as
 * one new document in the Firestore "messages" collection. Each input is kept in remembered
 * Compose state, so typed text survives recomposition. The type chips all read and write the same
 * `type` state, so exactly one chip shows as selected. Pressing send checks the two required
 * fields, then starts a coroutine in the composition's scope. That coroutine adds the document,
 * waits for the write, and only then calls onFinish, which MainApp uses to pop this screen.
 */
package com.calbevex.aboutyou.android

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

@Composable
fun AddMessageScreen(onFinish: () -> Unit) {
    var to by remember { mutableStateOf("") }
    var content by remember { mutableStateOf("") }
    // Starts on ANONIM, so a message sent without touching the chips is stored with that value's
    // label.
    var type by remember { mutableStateOf(MessageType.ANONIM) }
    var spotifyLink by remember { mutableStateOf("") }
    // The scope is tied to this composable, so leaving the composition cancels a send still
    // suspended in await, and onFinish is then not called.
    val scope = rememberCoroutineScope()

    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(text = "Kirim Pesan", fontSize = 24.sp, fontWeight = FontWeight.Bold)
            OutlinedTextField(
                value = to,
                onValueChange = { to = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Untuk") },
                singleLine = true
            )
            OutlinedTextField(
                value = content,
                onValueChange = { content = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Pesan") },
                minLines = 3
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Draws one chip per MessageType value, in declaration order, and colours each
                // selected chip with that value's own color.
                MessageType.values().forEach { option ->
                    FilterChip(
                        selected = type == option,
                        onClick = { type = option },
                        label = { Text(option.label) },
                        colors = FilterChipDefaults.filterChipColors(selectedContainerColor = option.color)
                    )
                }
            }
            OutlinedTextField(
                value = spotifyLink,
                onValueChange = { spotifyLink = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Link Spotify (opsional)") },
                singleLine = true
            )
            // A whitespace-only field such as "   " counts as blank, so the click returns before
            // any coroutine is launched.
            Button(
                onClick = {
                    // Without a recipient and a message there is nothing to send.
                    if (content.isBlank() || to.isBlank()) return@Button
                    scope.launch {
                        // The type is stored as its label text, not the enum name. A blank Spotify
                        // link such as "  " is stored as null instead of an empty string, while a
                        // non-blank link is kept as typed. The timestamp is taken on the device
                        // when the map is built.
                        FirebaseFirestore.getInstance()
                            .collection("messages")
                            .add(
                                mapOf(
                                    "content" to content,
                                    "to" to to,
                                    "type" to type.label,
                                    "spotifyLink" to spotifyLink.ifBlank { null },
                                    "timestamp" to Timestamp.now()
                                )
                            )
                            .await()
                        // Reached only after await returns, so the screen closes only once the
                        // write has completed; an exception thrown by await ends the coroutine
                        // before this line.
                        onFinish()
                    }
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Kirim")
            }
        }
    }
}
