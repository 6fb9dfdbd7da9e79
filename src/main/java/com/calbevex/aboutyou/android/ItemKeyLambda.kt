/*
 * Adapts an item-based key function to lookups by list index.
 */
package com.calbevex.aboutyou.android

fun ItemKeyLambda(key: (item: Any) -> Any, items: List<Message>): (index: Int) -> Any =
    { index -> key(items[index]) }
