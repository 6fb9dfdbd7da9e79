/*
 * Message record whose fields all have defaults, so it can be built with no arguments; date reads
 * and writes the Firestore field named timestamp.
 */
package com.calbevex.aboutyou.android

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName

data class Message(
   val id: String = "",
   val content: String = "",
   val to: String = "",
   val type: String = "",
   val spotifyLink: String? = null,
   @get:PropertyName("timestamp")
   @set:PropertyName("timestamp")
   var date: Timestamp? = null
)
