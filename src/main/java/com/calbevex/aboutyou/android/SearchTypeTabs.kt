/*
 * Emits the two search-type tabs, CONTENT then RECIPIENT. Each tab reads the shared state to mark
 * itself selected and writes that state when clicked.
 */
package com.calbevex.aboutyou.android

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

internal class SearchTypeTabs(
  private val searchType: MutableState<SearchType>
) {
  @Composable
  operator fun invoke() {
    Tab(
      selected = searchType.value == SearchType.CONTENT,
      onClick = selectContent(searchType),
      modifier = Modifier.clip(RoundedCornerShape(50)).background(color = if (searchType.value == SearchType.CONTENT) Color(0xFF1DA1F2) else Color.Transparent),
      content = { ContentTabLabel(searchType)() }
    )
    Tab(
      selected = searchType.value == SearchType.RECIPIENT,
      onClick = selectRecipient(searchType),
      modifier = Modifier.clip(RoundedCornerShape(50)).background(color = if (searchType.value == SearchType.RECIPIENT) Color(0xFF1DA1F2) else Color.Transparent),
      content = { RecipientTabLabel(searchType)() }
    )
  }

  companion object {
    /**
     * The click handlers assign the enum value directly, so clicking a tab that is already
     * selected just rewrites the same value.
     */
    private fun selectContent(searchType: MutableState<SearchType>): () -> Unit =
        { searchType.value = SearchType.CONTENT }

    private fun selectRecipient(searchType: MutableState<SearchType>): () -> Unit =
        { searchType.value = SearchType.RECIPIENT }
  }
}
