/*
 * Checks the saved-messages list through MainActivity: ordering, search by content or recipient,
 * clearing the search, copying an id, sharing a card link and loading a Spotify embed. store()
 * adds a document straight to the messages collection and returns its generated id. openList()
 * goes from home to the list and, if given a query, types it. Most tests search for content that
 * only their own message holds, so other documents in the collection do not change what is shown.
 */
package com.calbevex.aboutyou.android

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h2000dp")
class ListScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The timestamp is set hoursAhead hours after now, at 3,600,000 ms per hour, so a larger value
     * gives a newer message. For example, hoursAhead 101 is one hour newer than 100. Every stored
     * message gets the type "Menfess".
     */
    private fun store(content: String, to: String, hoursAhead: Long = 1, spotifyLink: String? = null): String =
        FirebaseFirestore.getInstance().collection("messages").add(
            mapOf(
                "content" to content, "to" to to, "type" to "Menfess", "spotifyLink" to spotifyLink,
                "timestamp" to Timestamp(Date(System.currentTimeMillis() + hoursAhead * 3_600_000))
            )
        ).result.id

    private fun openList(query: String = "") {
        rule.onNodeWithText("Pesan Tersimpan").performClick()
        if (query.isNotEmpty()) rule.onNodeWithText("Cari").performTextInput(query)
    }

    @Test
    fun storedMessagesAreListedNewestFirst() {
        store("Pesan lama", "Raka", hoursAhead = 100)
        store("Pesan baru", "Raka", hoursAhead = 101)
        openList()
        // The nodes are read in layout order, top to bottom. The large offsets put these two above
        // messages stored with the default of one hour. Expecting "Pesan baru" first checks that
        // the newer message is listed first.
        val contents = rule.onAllNodes(hasText("Pesan lama") or hasText("Pesan baru"))
            .fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].first().text }
        assertEquals(listOf("Pesan baru", "Pesan lama"), contents)
    }

    @Test
    fun searchFiltersByContentOrRecipientAndClearBringsAllBack() {
        val byContent = store("Ngopi pagi bareng", "Wulan")
        val byRecipient = store("Hujan sore", "Ngopi Club")
        // The lowercase query matches the capitalised content because matching ignores case. In
        // content mode the recipient "Ngopi Club" is not searched, so "Hujan sore" stays hidden.
        openList("ngopi")
        rule.onNodeWithText("Ngopi pagi bareng").assertExists()
        rule.onNodeWithText("Hujan sore").assertDoesNotExist()

        // Switching to recipient search keeps the typed query but matches it against the to field
        // instead.
        rule.onNodeWithText("Penerima").performClick()
        rule.onNodeWithText("Ngopi pagi bareng").assertDoesNotExist()
        rule.onNodeWithText("Hujan sore").assertExists()

        // Clicks the clickable node inside the search text field, which should clear the query;
        // the query text disappearing confirms that it did.
        rule.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction())).performClick()
        rule.onNodeWithText("ngopi").assertDoesNotExist()
        // With the query cleared, both messages are in the list again. Scrolling to each one by
        // its document id works because the list keys its items by message id.
        rule.onNode(hasScrollToKeyAction()).performScrollToKey(byContent)
        rule.onNodeWithText("Ngopi pagi bareng").assertExists()
        rule.onNode(hasScrollToKeyAction()).performScrollToKey(byRecipient)
        rule.onNodeWithText("Hujan sore").assertExists()
    }

    @Test
    fun copyIdPutsTheIdOnTheClipboard() {
        val id = store("Salin aku", "Raka")
        openList("Salin aku")
        // The "More" menu holds the Copy ID action. The test then checks both the clipboard
        // contents and the text of the latest toast.
        rule.onNodeWithContentDescription("More").performClick()
        rule.onNodeWithText("Copy ID").performClick()
        val clipboard = rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(id, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Berhasil Copy ID", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareStartsAChooserWithTheCardLink() {
        val id = store("Bagikan aku", "Raka")
        openList("Bagikan aku")
        rule.onNodeWithContentDescription("Bagikan").performClick()
        // Robolectric records the activities that were started. Sharing is expected to start a
        // chooser that wraps a plain-text send intent whose text is the card deep link for this
        // id.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/plain", send.type)
        assertEquals("https://cards.example/card/$id", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aSpotifyTrackLinkLoadsTheEmbedPlayer() {
        // The stored link carries a ?si query. The assertion expects the embed form of the same
        // track path, without that query, among the loaded URLs.
        store("Dengarkan", "Raka", spotifyLink = "https://open.spotify.com/track/4uLU6hMCjMI75M1A2tKUQC?si=x1")
        openList("Dengarkan")
        // Walks the view tree depth first and collects every WebView, at any depth below the
        // window's decor view.
        fun webViews(view: View): List<WebView> = when (view) {
            is WebView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
            else -> emptyList()
        }
        val loaded = webViews(rule.activity.window.decorView).map { shadowOf(it).lastLoadedUrl }
        // The list of loaded URLs serves as the failure message, so a mismatch shows what was
        // actually loaded.
        assertTrue(loaded.toString(), "https://open.spotify.com/embed/track/4uLU6hMCjMI75M1A2tKUQC" in loaded)
    }
}
