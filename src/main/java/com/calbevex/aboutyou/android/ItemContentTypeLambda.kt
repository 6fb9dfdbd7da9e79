/*
 * Adapts an item-based content-type function to lookups by list index.
 */
package com.calbevex.aboutyou.android

fun ItemContentTypeLambda(
    contentType: (item: Any) -> Any?,
    items: List<Message>
): (index: Int) -> Any? = { index -> contentType(items[index]) }
