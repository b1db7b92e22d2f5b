/*
 * Hides the soft keyboard for the window the view is attached to; with no input method service,
 * nothing happens.
 */
package com.elririx.webbrowser.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 关闭软键盘
 */
fun closeKeybord(view: View, context: Context) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}
