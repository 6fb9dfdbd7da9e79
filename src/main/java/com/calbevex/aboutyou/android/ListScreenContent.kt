/*
 * Lays out the search header: a pill-shaped text field bound to the shared query state, a two-tab
 * toggle bound to the shared search-type state, and a thin divider below. Both states are owned by
 * the caller and passed in. Every child, from the clear button to the tabs and labels, reads and
 * writes those same objects, so each one recomposes when either state changes.
 */
package com.calbevex.aboutyou.android

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.TabRow
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class ListScreenContent(
  private val searchQuery: MutableState<String>,
  private val searchType: MutableState<SearchType>
) {
  @Composable
  operator fun invoke() {
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Spacer(modifier = Modifier.height(16.dp))
      // This is a controlled field: it shows searchQuery.value, and each keystroke goes through
      // updateQuery back into that state. If that write were dropped, typing would show nothing.
      TextField(
        value = searchQuery.value,
        onValueChange = updateQuery(searchQuery),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        placeholder = ListScreenLambdas.searchPlaceholder,
        leadingIcon = ListScreenLambdas.searchIcon,
        trailingIcon = { SearchClearIconLambda(searchQuery)() },
        singleLine = true,
        shape = RoundedCornerShape(50),
        colors = TextFieldDefaults.textFieldColors(
          containerColor = Color(0xFFF5F8FA),
          cursorColor = Color(0xFF1DA1F2),
          focusedIndicatorColor = Color.Transparent,
          unfocusedIndicatorColor = Color.Transparent
        )
      )
      Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Center
      ) {
        TabRow(
          selectedTabIndex = searchType.value.ordinal,
          modifier = Modifier.clip(RoundedCornerShape(50)).height(36.dp),
          containerColor = Color(0xFFF5F8FA),
          contentColor = Color(0xFF1DA1F2),
          indicator = ListScreenLambdas.tabIndicator,
          divider = ListScreenLambdas.tabDivider,
          tabs = { SearchTypeTabs(searchType)() }
        )
      }
      Divider(
        thickness = 0.5.dp,
        color = Color(0xFFE1E8ED)
      )
    }
  }

  companion object {
    /**
     * Builds the onValueChange callback, which replaces the whole query with the field's new text.
     */
    private fun updateQuery(searchQuery: MutableState<String>):
        (String) -> Unit = { searchQuery.value = it }
  }
}
