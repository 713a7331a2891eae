/*
 * Turns taps on this grid's children into edits of the field whose InputConnection was set last;
 * before any is set, every tap does nothing.
 */
package integration.integral.calculator

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputConnection
import android.widget.GridLayout
import android.widget.TextView

/**
 * The in-app keyboard: its direct children are the keys. A key commits its label to the input
 * connection of the focused field; the delete key deletes the character before the cursor.
 */
class MathKeyboard(context: Context, attrs: AttributeSet?) : GridLayout(context, attrs) {

    private var inputConnection: InputConnection? = null

    fun setInputConnection(ic: InputConnection) {
        inputConnection = ic
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            // Only children present at inflation get a listener, and each one other than
            // btn_delete must be a TextView or the cast throws.
            getChildAt(i).setOnClickListener { key ->
                if (key.id == R.id.btn_delete) {
                    inputConnection?.deleteSurroundingText(1, 0)
                } else {
                    // A cursor position of 1 puts the cursor right after the label, so a
                    // multi-letter key such as cos goes in whole.
                    inputConnection?.commitText((key as TextView).text, 1)
                }
            }
        }
    }
}
