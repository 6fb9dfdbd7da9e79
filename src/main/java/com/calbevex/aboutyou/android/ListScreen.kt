/*
 * Loads every stored message once and sorts it with MessageDateComparator. The list then shows
 * only the messages whose content or recipient contains the search query. The query and the chosen
 * SearchType are state objects handed to ListScreenContent, which draws the search controls.
 * Changing either one recomposes this function and re-runs the filter over the already loaded
 * list, without reading Firestore again.
 */
package com.calbevex.aboutyou.android

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

@Composable
fun ListScreen(navController: NavController) {
    val context = LocalContext.current
    val searchQuery = remember { mutableStateOf("") }
    val searchType = remember { mutableStateOf(SearchType.CONTENT) }
    var messages by remember { mutableStateOf(emptyList<Message>()) }

    // Keyed on Unit, so the read runs once when the screen enters composition, not on each
    // recomposition; until it finishes, `messages` is empty and nothing is listed.
    LaunchedEffect(Unit) {
        // As in CardScreen, the document id replaces whatever id was mapped from the fields.
        messages = FirebaseFirestore.getInstance()
            .collection("messages")
            .get()
            .await()
            .documents
            .mapNotNull { doc -> doc.toObject(Message::class.java)?.copy(id = doc.id) }
            .sortedWith(MessageDateComparator())
    }

    // An empty query matches every message, because every string contains the empty string.
    // Matching ignores case, so "ngopi" finds "Ngopi pagi bareng".
    val shown = messages.filter { message ->
        val field = if (searchType.value == SearchType.CONTENT) message.content else message.to
        field.contains(searchQuery.value, ignoreCase = true)
    }

    Surface(modifier = Modifier.fillMaxSize()) {
        Column {
            ListScreenContent(searchQuery, searchType)()
            LazyColumn {
                items(
                    count = shown.size,
                    key = ItemKeyLambda({ (it as Message).id }, shown),
                    contentType = ItemContentTypeLambda({ ItemNullContentType(it as Message) }, shown),
                    itemContent = ItemBodyLambda(shown, context)
                )
            }
        }
    }
}
