/*
 * Drives the send form through MainActivity, starting from the home screen, and checks what lands
 * in the messages collection. send() opens the form, fills every field, picks a type chip by its
 * label and presses send. The tests then read the collection back and find each document by its
 * content. One test checks the stored fields and the return to home after each send; the other
 * checks that blank input writes nothing and leaves the form open.
 */
package com.calbevex.aboutyou.android

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AddMessageScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Takes Task.result directly, which is only available once the get() task has completed.
     */
    private fun stored() = FirebaseFirestore.getInstance().collection("messages").get().result.documents

    private fun send(to: String, content: String, type: String, spotifyLink: String = "") {
        rule.onNodeWithText("Kirim Pesan").performClick()
        rule.onNodeWithText("Untuk").performTextInput(to)
        rule.onNodeWithText("Pesan").performTextInput(content)
        // The chip is found by its label text, the same text the screen stores in the "type"
        // field.
        rule.onNodeWithText(type).performClick()
        rule.onNodeWithText("Link Spotify (opsional)").performTextInput(spotifyLink)
        rule.onNodeWithText("Kirim").performClick()
    }

    @Test
    fun sentMessagesAreStoredAndTheAppGoesBack() {
        send("Raka", "Semangat ujiannya!", "Menfess")
        rule.onNodeWithText("Let Me Know About You").assertIsDisplayed()
        send("Dina", "Dengar lagu ini", "Suggestion", "https://open.spotify.com/track/4uLU6hMCjMI75M1A2tKUQC")
        rule.onNodeWithText("Let Me Know About You").assertIsDisplayed()

        // single fails when zero or several documents hold this content, so each content string
        // used here must be unique in the collection.
        val first = stored().single { it.data!!["content"] == "Semangat ujiannya!" }.data!!
        // The first send left the link field empty, so spotifyLink is expected as null rather than
        // "".
        assertEquals(listOf("Raka", "Menfess", null), listOf(first["to"], first["type"], first["spotifyLink"]))
        assertNotNull(first["timestamp"])
        val second = stored().single { it.data!!["content"] == "Dengar lagu ini" }.data!!
        assertEquals("Dina", second["to"])
        assertEquals("Suggestion", second["type"])
        assertEquals("https://open.spotify.com/track/4uLU6hMCjMI75M1A2tKUQC", second["spotifyLink"])
        assertNotNull(second["timestamp"])
    }

    @Test
    fun aBlankMessageOrRecipientSavesNothing() {
        val before = stored().size
        // The blank message keeps the form open. The next lines reuse the same form to try a blank
        // recipient with non-blank content.
        send("Raka", "   ", "Anonim")
        rule.onNodeWithText("Untuk").performTextReplacement(" ")
        rule.onNodeWithText("Pesan").performTextReplacement("Halo")
        rule.onNodeWithText("Kirim").performClick()
        // The send button still being shown means onFinish was not called.
        rule.onNodeWithText("Kirim").assertIsDisplayed()
        assertEquals(before, stored().size)
    }
}
