// Stand-in for KeyboardUtils of com.blankj:utilcode, served only as an AAR built on AndroidX;
// the one member the app calls, doing its work through the platform's InputMethodManager.
package com.blankj.utilcode.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    /** Hides the system keyboard from the window that holds [view]; nothing for a null view. */
    @JvmStatic
    fun hideSoftInput(view: View?) {
        if (view == null) return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
