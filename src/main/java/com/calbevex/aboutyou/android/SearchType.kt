package com.calbevex.aboutyou.android

/**
 * The order matches the tabs: TabRow selects the tab by ordinal.
 */
enum class SearchType {
   CONTENT,
   RECIPIENT
}
