/*
 * Draws the "Konten" tab label and picks its color from the shared search-type state. Reading
 * searchType.value during composition makes the label recompose whenever another part of the
 * screen switches tabs.
 */
package com.calbevex.aboutyou.android

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds the same MutableState instance that SearchTypeTabs passes in, and only ever reads it.
 */
internal class ContentTabLabel(
  private val searchType: MutableState<SearchType>
) {
  @Composable
  operator fun invoke() {
    Text(
      text = "Konten",
      modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
      color = labelColor(searchType),
      fontSize = 14.sp
    )
  }

  companion object {
    // White while this tab is selected, gray otherwise.
    private fun labelColor(searchType: MutableState<SearchType>): Color =
        if (searchType.value == SearchType.CONTENT) Color.White
        else Color.Gray
  }
}
