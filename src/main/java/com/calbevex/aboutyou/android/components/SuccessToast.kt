/*
 * Shows the text as a short toast in the given context.
 */
package com.calbevex.aboutyou.android.components

import android.content.Context
import android.widget.Toast

fun SuccessToast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
