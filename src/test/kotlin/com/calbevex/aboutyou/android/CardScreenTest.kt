/*
 * Opens MainActivity through a view intent for the card deep link and checks what the card screen
 * shows. One test first adds a message and puts its generated id in the link. The other uses an id
 * that is not stored and expects the not-found text.
 */
package com.calbevex.aboutyou.android

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CardScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The URL must match the card route's deep-link pattern in MainApp, so that the id arrives as
     * the messageId argument.
     */
    private fun openLink(id: String) =
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("https://cards.example/card/$id")))

    @Test
    fun theSharedLinkOpensTheMessageCard() {
        val id = FirebaseFirestore.getInstance().collection("messages").add(
            mapOf("content" to "Terima kasih!", "to" to "Raka", "type" to "Anonim", "timestamp" to Timestamp.now())
        ).result.id
        // use closes the scenario when the block ends, including when an assertion fails.
        openLink(id).use {
            rule.onNodeWithText("ID: $id").assertExists()
            rule.onNodeWithText("Content: Terima kasih!").assertExists()
            rule.onNodeWithText("To: Raka").assertExists()
        }
    }

    @Test
    fun anUnknownIdShowsNotFound() {
        openLink("tidak-ada").use {
            rule.onNodeWithText("❌ Pesan tidak ditemukan di Firestore.").assertExists()
        }
    }
}
