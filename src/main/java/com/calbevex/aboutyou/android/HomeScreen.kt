/*
 * Builds a single scrolling home screen in Jetpack Compose on a black background: a top bar, a
 * hero block, an about section and a footer, stacked top to bottom inside HomeScreen. The only
 * outside dependency is the NavController passed to HomeScreen, which the two hero buttons use to
 * open the "add-message" and "list" routes. Those route strings must match destinations registered
 * in the navigation graph, since navigating to an unknown route throws. The other composables take
 * no parameters and hold no state, so they can be reordered or reused freely.
 */
package com.calbevex.aboutyou.android

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

@Composable
fun ResponsiveTitle() {
    BoxWithConstraints {
        // Scales the title with the width it is given rather than a fixed size: a 360dp-wide slot
        // gives 36sp and a 600dp one gives 60sp, with no upper or lower limit. It needs a bounded
        // width, which the hero column's fillMaxWidth supplies. Because the result is in sp, the
        // user's font scale enlarges it further.
        val titleFontSize = (maxWidth.value / 10).sp
        Text(
            text = "Let Me Know About You",
            fontSize = titleFontSize,
            fontWeight = FontWeight.Bold,
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun HomeScreen(navController: NavController) {
    // Modifier order matters here: background comes before padding, so the black fill reaches the
    // screen edges while every child is inset 16dp horizontally. verticalScroll lets the content
    // grow taller than the screen on small or landscape displays instead of being clipped.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(Color.Black)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Navbar
        Navbar()

        Spacer(modifier = Modifier.height(16.dp))

        // Hero Section
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ResponsiveTitle()

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "Temukan pesan tersembunyi Anda atau kirim pesan anonim.",
                color = Color.White,
                fontSize = 12.sp
            )

            Spacer(modifier = Modifier.height(16.dp))

            // SpaceEvenly leaves equal gaps before, between and after the two buttons, so they
            // stay centred as a pair at any width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // Each tap pushes a new back-stack entry, so repeated taps stack several copies of
                // the same destination.
                Button(
                    onClick = { navController.navigate("add-message") },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White,
                        contentColor = Color.Black
                    )
                ) {
                    Text("Kirim Pesan")
                }
                // Only containerColor is set, so the text colour falls back to the Material
                // default for buttons.
                Button(
                    onClick = { navController.navigate("list") },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Gray
                    )
                ) {
                    Text("Pesan Tersimpan")
                }
            }
        }

        // About Section
        AboutSectionScreen()

        // Footer
        Footer()
    }
}

@Composable
fun Footer() {
    // contentAlignment centres the footer text horizontally and vertically within the full-width
    // padded box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "© Dibuat oleh Budi jangan lupa follow ig @sample_user",
            modifier = Modifier.clickable {
            },
            color = Color.White,
            fontSize = 12.sp
        )
    }
}

@Composable
fun Navbar() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "About You",
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun AboutSectionScreen() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        Text(
            text = "Tentang",
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The two literals are joined with + only to keep the source lines short. The text still
        // wraps as one paragraph at runtime.
        Text(
            text = "About You adalah tempat untuk mengirim pesan anonim (menfess) kepada siapa saja, " +
                "lengkap dengan lagu Spotify favoritmu, dan membaca kembali pesan-pesan yang tersimpan.",
            color = Color.White,
            fontSize = 14.sp
        )
    }
}
