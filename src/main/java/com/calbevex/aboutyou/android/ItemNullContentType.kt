/*
 * Content-type function that gives every message the same null type.
 */
package com.calbevex.aboutyou.android

fun ItemNullContentType(item: Message): Nothing? = null
