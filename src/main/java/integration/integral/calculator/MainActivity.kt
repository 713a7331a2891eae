/*
 * Runs the integral entry screen. Three text fields take the integrand and optional bounds from an
 * in-layout keyboard instead of the system one, a spinner picks the integration variable, and
 * every edit redraws a TeX preview. Focus decides which field the keyboard writes to, by switching
 * its input connection. On calculate, the fields are joined into one query string, kept in
 * companion state with a definite flag, URL-encoded onto the service address and sent to
 * OutPutActivity; with no network, only a toast appears.
 */
package integration.integral.calculator

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils

import katex.hourglass.`in`.mathlib.MathView

import kotlinx.android.synthetic.main.activity_main.*
import java.net.URLEncoder

class MainActivity : AppCompatActivity() {

    /**
     * Companion fields outlive any one activity instance, so the last variable, expression and
     * flag stay set until they are next written.
     */
    companion object {
        const val queryUrl = "https://sympy.calculatored.com/input/?i="
        /**
         * Stays "x" until the spinner reports a selection.
         */
        var variable = "x"
        var expression = ""
        var isDefinite = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        btn_aconst.text = getText(R.string.a)
        btn_bconst.text = getText(R.string.b)
        btn_cconst.text = getText(R.string.c)
        btn_xvar.text = getText(R.string.x)
        btn_yvar.text = getText(R.string.y)
        btn_zvar.text = getText(R.string.z)
        btn_cosec.text = getText(R.string.cosec)

        // One input connection per field is built once, so the focus listeners can point the
        // shared keyboard at whichever field gains focus.
        val enterIc = et_enter_equation.onCreateInputConnection(EditorInfo())
        val upperIc = et_upperbond.onCreateInputConnection(EditorInfo())
        val lowerIc = et_lowerbond.onCreateInputConnection(EditorInfo())

        val exampleEquations = listOf("x^2/3-x","sqrt(x)","cot(x)","cos(x)","cos^3(x)","cos^3(x)*sin(x)",
            "tan(x)","sin(x)","x^(-1/3)")

        // Configure the input fields
        et_enter_equation.apply {
            isCursorVisible = true
            et_enter_equation.setTextIsSelectable(true)
            // Turning off the system keyboard on focus leaves the in-layout keyboard as the only
            // way to type, while the cursor and selection still work.
            showSoftInputOnFocus = false
        }
        et_upperbond.apply {
            isCursorVisible = true
            et_upperbond.setTextIsSelectable(true)
            showSoftInputOnFocus = false
        }
        et_lowerbond.apply {
            isCursorVisible = true
            et_lowerbond.setTextIsSelectable(true)
            showSoftInputOnFocus = false
        }

        et_enter_equation.onFocusChangeListener =
            object : View.OnFocusChangeListener{
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    // Hides any system keyboard first, then the in-layout keyboard is pointed at
                    // this field's connection.
                    KeyboardUtils.hideSoftInput(view)

                    if (hasFocus)
                    {
                        //Apply the input connection for keyboard
                        keyboard.setInputConnection(enterIc)
                    }else
                    {
                        println("Et Equetion lost focus")
                    }
                }
            }


        et_upperbond.onFocusChangeListener = object : View.OnFocusChangeListener{
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                KeyboardUtils.hideSoftInput(view)

                if (hasFocus){
                    //Apply the input connection for keyboard
                    keyboard.setInputConnection(upperIc)


                }else
                {
                    println("Et Upperbond lost focus")
                }
            }
        }

        et_lowerbond.onFocusChangeListener = object : View.OnFocusChangeListener{
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                KeyboardUtils.hideSoftInput(view)

                if (hasFocus){
                    //Apply the input connection for keyboard
                    keyboard.setInputConnection(lowerIc)


                }else
                {
                    println("Et Lowerbond lost focus")
                }
            }
        }

        // Copies each change in the lower-bound field into the lowerbond view, so that view always
        // shows the same text.
        et_lowerbond.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                lowerbond.setText(et_lowerbond.text.toString())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        et_upperbond.addTextChangedListener( object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                upperbond.setText(et_upperbond.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        //Config for the spinner
        var variableList = resources.getStringArray(R.array.Languages)
        var spinner = findViewById<Spinner>(R.id.spinner)
        if (spinner != null){
            val adapter = ArrayAdapter<String>(this, R.layout.layout_spinner_item,variableList)
            spinner.adapter = adapter
        }
        // A new selection changes variable and redraws the preview at once, so the d(...) part
        // matches the spinner.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                // Sets the integration variable by list position and shows it in the preview.
                variable = variableList[pos]
                showPreview(et_enter_equation.text)
            }
        }

        et_enter_equation.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Redraws on every edit. For example, "sqrt(x)*x" with variable x shows as $$\int
                // \sqrt(x).x d(x)$$, since * becomes a dot and sqrt becomes \sqrt.
                showPreview(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        btn_calculate.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                // Only when both bounds are filled is a definite integral built. For integrand
                // x^2, variable x, lower 0 and upper 1, this gives "integrate(x^2,(x,0,1))". If
                // only one bound is filled, both are ignored and the plain integrand is sent.
                if(!(TextUtils.isEmpty(et_lowerbond.text)) && !(TextUtils.isEmpty(et_upperbond.text)))
                {
                    val upper = et_upperbond.text.toString()
                    val lower = et_lowerbond.text.toString()
                    val equation = et_enter_equation.text
                    expression = "integrate(" + equation+  ",("+ variable +"," + lower + "," + upper + "))"
                    isDefinite = true
                }else
                {
                    expression = et_enter_equation.text.toString()
                   isDefinite = false
                }
                if (NetworkUtils.isConnected()){
                    var intent  = Intent(this@MainActivity, OutPutActivity::class.java)
                    // The expression is URL-encoded as UTF-8 before it is appended to queryUrl, so
                    // "integrate(x^2,(x,0,1))" becomes "integrate%28x%5E2%2C%28x%2C0%2C1%29%29".
                    // The raw expression and the flag are sent as well, as separate extras.
                    intent.putExtra("url", queryUrl+ URLEncoder.encode(expression, "UTF-8"))
                    intent.putExtra("expression",expression)
                    intent.putExtra("isDefinite", isDefinite)
                    startActivity(intent)
                }else
                {
                    Toast.makeText(this@MainActivity
                        ,"No Internet",Toast.LENGTH_LONG).show()
                }


            }
        })

        btn_loac_example.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Replaces the whole integrand with a random entry, which also triggers the
                // preview watcher.
                et_enter_equation.setText(exampleEquations.random())
            }
        })
    }

    /**
     * Clearing the field fires the text watcher, so the preview falls back to an integral with an
     * empty integrand, such as $$\int  d(x)$$.
     */
    fun buClean(view: View){
        et_enter_equation.setText(null)
    }

    // Renders the integrand and the chosen variable in the formula preview.
    private fun showPreview(s: CharSequence?) {
        (findViewById<MathView>(com.zippyflash82.mathdemo.R.id.mv)).setDisplayText( "$" + "$" + "\\int "  + s.toString().replace("*",".").replace("sqrt"
        ,"\\sqrt") + " d(" + variable + ")" + "$" + "$")
    }

    override fun onResume() {
        super.onResume()
        // Hides the system keyboard again each time the screen returns, since focus restored on
        // resume could otherwise bring it up.
        KeyboardUtils.hideSoftInput(root_view)
    }


}
