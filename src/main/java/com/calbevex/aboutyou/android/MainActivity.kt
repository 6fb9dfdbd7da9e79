/*
 * Entry activity: installs the splash screen, initializes Firebase, logs the outcome, then hands
 * the whole UI to MainApp.
 */
package com.calbevex.aboutyou.android

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.firebase.FirebaseApp

class MainActivity : ComponentActivity() {
   override fun onCreate(savedInstanceState: Bundle?) {
      // Splash screen harus diinstall sebelum super.onCreate()
      installSplashScreen()
      
      super.onCreate(savedInstanceState)
      
      // Initialize Firebase
      val app = FirebaseApp.initializeApp(this)
      // Startup continues whether or not initialization returns an app; only the printed line
      // differs.
      if (app != null) {
         println("✅ Firebase berhasil diinisialisasi: ${app.name}")
      } else {
         println("❌ Firebase gagal diinisialisasi")
      }
      
      setContent {
         MainApp()
      }
   }
}
