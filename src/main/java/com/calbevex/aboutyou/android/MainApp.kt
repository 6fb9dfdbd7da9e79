/*
 * Root composable that hosts navigation between the home, list, add-message and card screens,
 * starting at home; the card route can also be opened by deep link.
 */
package com.calbevex.aboutyou.android

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navDeepLink

@Composable
fun MainApp() {
   val navController = rememberNavController()

   Surface {
      NavHost(navController = navController, startDestination = "home") {
         composable("home") {
            HomeScreen(navController)
         }
         composable("list") {
            ListScreen(navController)
         }
         composable("add-message") {
            // When the add-message screen finishes, it pops back to whichever screen opened it.
            AddMessageScreen {
               navController.popBackStack()
            }
         }
         composable(
            "card/{messageId}",
            deepLinks = listOf(navDeepLink { uriPattern = "https://cards.example/card/{messageId}" })
         ) { backStackEntry ->
            val messageId = backStackEntry.arguments?.getString("messageId") ?: ""
            CardScreen(messageId)
         }
      }
   }
}
