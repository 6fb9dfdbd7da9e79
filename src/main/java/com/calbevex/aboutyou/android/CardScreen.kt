/*
 * Shows one document from the Firestore messages collection, fetched by ID, with a loading view,
 * an error view, an empty view and a loaded view. Three remembered state values drive what is
 * drawn. The effect resets them, awaits the document read, sets either the message or the error,
 * and finally clears loading. The when block checks loading first, then error, then a null
 * message, so a fetch in progress hides older results.
 */
package com.calbevex.aboutyou.android

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

@Composable
fun CardScreen(messageId: String) {
    var message by remember { mutableStateOf<Message?>(null) }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }

    // The effect is keyed on messageId, so a new ID cancels the running fetch and starts over. The
    // resets stop results from the previous ID showing.
    LaunchedEffect(messageId) {
        loading = true
        error = null
        message = null
        println("\uD83D\uDFE1 Mencari dokumen dengan ID: $messageId")
        try {
            val doc = FirebaseFirestore.getInstance()
                .collection("messages")
                .document(messageId)
                .get()
                .await()

            println("\uD83D\uDCC4 Snapshot exists: ${doc.exists()}")
            println("\uD83D\uDCC4 Snapshot data: ${doc.data}")


            if (doc.exists()) {
                val msg = doc.toObject(Message::class.java)
                println("\u2705 toObject() hasil: $msg")
                // toObject can return null, and the safe call keeps that null, which leads to the
                // empty view. The id comes from the snapshot, so it matches the requested
                // document.
                message = msg?.copy(id = doc.id)
            } else {
                error = "\u274C Pesan tidak ditemukan di Firestore."
                println("\u274C Dokumen tidak ditemukan untuk ID: $messageId")
            }
        } catch (e: Exception) {
            // Any exception from the read or the mapping becomes the error text shown to the user.
            error = "\u26A0\uFE0F Gagal memuat pesan: ${e.message}"

            println("\u274C Exception: ${e.message}")
            e.printStackTrace()
        } finally {
            // Runs on success, on a missing document and on an exception alike, so the spinner
            // always ends.
            loading = false
        }
    }

    Surface(modifier = Modifier.fillMaxSize()) {
        when {
            loading -> {
                Column(modifier = Modifier.padding(16.dp)) {
                    CircularProgressIndicator()
                    Text("Memuat pesan...")
                }
            }
            error != null -> {
                // The fallback is needed because a delegated state property cannot be smart-cast
                // after the null check.
                Text(
                    text = error ?: "Terjadi kesalahan.",
                    modifier = Modifier.padding(16.dp)
                )
            }
            // This branch is reached when the document exists but toObject returned null.
            message == null -> {
                Text(
                    text = "\uD83D\uDCED Pesan kosong, tidak ditemukan.",
                    modifier = Modifier.padding(16.dp)
                )
            }
            else -> {
                // The message is copied to a local value so that the null check can smart-cast it.
                val msg = message
                if (msg != null) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text("ID: ${msg.id}")
                        Text("Content: ${msg.content}")
                        Text("To: ${msg.to}")
                        Text("Type: ${msg.type}")
                        Text("Date: ${msg.date}")
                    }
                }
            }
        }
    }
}
