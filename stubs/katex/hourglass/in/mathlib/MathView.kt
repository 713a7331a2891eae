// Stand-in for the MathView of the katex "mathlib" library, which no registry serves and which
// renders TeX in a WebView: this plain view shows the TeX text it is given as it is.
package katex.hourglass.`in`.mathlib

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class MathView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    fun setDisplayText(formula: String) {
        text = formula
    }
}
