/*
 * Holds the search bar's fixed composable slots and the clear button. The clear button empties the
 * shared query state and hides itself once the query is empty.
 */
package com.calbevex.aboutyou.android

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * The lambdas are created once as object properties, so ListScreenContent passes the same
 * instances on every recomposition.
 */
internal object ListScreenLambdas {
  val searchPlaceholder: @Composable () -> Unit = {
    Text(
      text = "Cari",
      color = Color.Gray
    )
  }

  val searchIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Search,
      contentDescription = null,
      tint = Color.Gray
    )
  }

  val clearIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Clear,
      contentDescription = null,
      tint = Color.Gray
    )
  }

  // The selected tab is highlighted by its own background, so no indicator is drawn.
  val tabIndicator: @Composable (List<TabPosition>) -> Unit = {}

  /**
   * Left empty so that TabRow draws no line under the tabs.
   */
  val tabDivider: @Composable () -> Unit = {}
}

internal class SearchClearIconLambda(
  private val searchQuery: MutableState<String>
) {
  @Composable
  operator fun invoke() {
    // Only offer the clear button while there is something to clear.
    if (searchQuery.value.length > 0) {
      IconButton(
        onClick = clearQuery(searchQuery),
        content = ListScreenLambdas.clearIcon
      )
    }
  }

  companion object {
    /**
     * Setting the query to empty also removes this button on the next recomposition, because the
     * length check above then fails.
     */
    private fun clearQuery(
      searchQuery: MutableState<String>
    ): () -> Unit = { searchQuery.value = "" }
  }
}
