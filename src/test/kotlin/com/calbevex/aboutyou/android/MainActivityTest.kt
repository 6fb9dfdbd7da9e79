/*
 * Launches MainActivity and checks the starting state, navigation from home to the send form and
 * to the list, and the greeting text from the shared package.
 */
package com.calbevex.aboutyou.android

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calbevex.aboutyou.Greeting
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnHomeWithFirebaseAndTheAppTheme() {
        rule.onNodeWithText("Let Me Know About You").assertIsDisplayed()
        // The Firebase app set up at start is expected to carry this project id, and the activity
        // this theme.
        assertEquals("aboutyou-local", FirebaseApp.getInstance().options.projectId)
        assertEquals(R.style.Theme_AboutYou, rule.activity.themeResId)
    }

    @Test
    fun homeButtonsOpenTheSendFormAndTheList() {
        rule.onNodeWithText("Kirim Pesan").performClick()
        rule.onNodeWithText("Untuk").assertIsDisplayed()
        // Back pops the send form, so the home screen and its list button are shown again.
        Espresso.pressBack()
        rule.onNodeWithText("Pesan Tersimpan").performClick()
        rule.onNodeWithText("Cari").assertIsDisplayed()
    }

    @Test
    fun greetsWithTheApiLevel() {
        assertEquals("Hello, Android 35!", Greeting().greet())
    }
}
