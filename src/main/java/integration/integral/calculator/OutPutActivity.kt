/*
 * Shows a computed result page in a WebView and lets the user print it or go back. onCreate reads
 * the url, expression and isDefinite extras from the launching intent, then picks which JavaScript
 * snippets to inject. When a page finishes loading, the client runs a script that hides page
 * chrome, relabels the title card and appends those snippets. Only after that are the progress
 * indicator hidden and the print and back buttons shown.
 */
package integration.integral.calculator

import android.content.Context
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.startapp.sdk.adsbase.StartAppAd

class OutPutActivity
    : AppCompatActivity() {

    private val startAppAd = StartAppAd(this)

    companion object{
        // Companion values are shared by every instance for the life of the process; onCreate
        // sets both for each launch's own request.
        var definiteJavaScript =""

        // Clicks the first card_options_toggle element right away, then again 2000 ms later.
        val toggleScript =
            "document.getElementsByClassName(\"card_options_toggle\")[0].click();\n" +
                    "setTimeout(() => { \n" +
                    "document.getElementsByClassName(\"card_options_toggle\")[0].click();\n" +
                    " }, 2000);\n"
        // Starts as toggleScript, but onCreate reassigns it on every launch.
        var toggleButtons = toggleScript
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_out_put)

        //                             Set WebView //////////////////////////////////
        val extras = intent.extras
        // The non-null assertion throws if the intent carries no extras; url gets the same check
        // when it is loaded.
        val url = extras!!.getString("url")
        val expression = extras.getString("expression")
        val isDefinite = extras.getBoolean("isDefinite")
        // The two snippets never both run: definite results get the 3000 ms text strip and no
        // toggling, while other results get the toggle clicks and no strip.
        if (isDefinite) {
            definiteJavaScript =
                "setTimeout(() => { \n" +
                        "    document.body.innerHTML = document.body" +
                        ".innerHTML.replace(\"sympy.integrals.manualintegrate\", \"\");\n" +
                        " }, 3000);"
            toggleButtons =
                ""
        } else {
            definiteJavaScript = ""
            toggleButtons = toggleScript
        }
        val wv = findViewById<WebView>(com.zippyflash82.mathdemo.R.id.wv)
        val webSettings: WebSettings = wv.settings
        webSettings.allowContentAccess = true
        webSettings.javaScriptEnabled = true
        wv.webViewClient = object : WebViewClient() {
            override fun onPageFinished(mWebView: WebView, url: String?) {
                super.onPageFinished(mWebView, url)
                // Each lookup indexes [0] or dereferences directly, so a missing element makes the
                // script throw there, and the appended snippets never run.
                mWebView.loadUrl("javascript:(function() { var footer = document.getElementById(\"footer\");var foot = document.getElementsByClassName(\"foot\");var men = document.getElementsByClassName(\"menu\");var input = document.getElementsByClassName(\"input\");var title = document.getElementsByClassName(\"card_title\");footer.style.display = \"none\";foot[0].style.display = \"none\";men[0].style.display = \"none\";input[0].style.display = \"none\";title[0].innerHTML = \"Input\";"
                            + toggleButtons + definiteJavaScript +
                        "})()"
                )
                // onPageFinished can fire again for later navigations, which re-runs the script
                // and these visibility changes.
                findViewById<View>(com.zippyflash82.mathdemo.R.id.progress_circular).visibility = View.GONE
                findViewById<View>(com.zippyflash82.mathdemo.R.id.btn_print).visibility = View.VISIBLE
                findViewById<View>(com.zippyflash82.mathdemo.R.id.btn_wv_back).visibility = View.VISIBLE
                mWebView.visibility = View.VISIBLE
            }
        }
        wv.loadUrl(url!!)

        findViewById<View>(com.zippyflash82.mathdemo.R.id.btn_wv_back)
            .setOnClickListener {
                finish()
            }

        findViewById<View>(com.zippyflash82.mathdemo.R.id.btn_print)
            .setOnClickListener {
                val printManager =
                    getSystemService(Context.PRINT_SERVICE) as? PrintManager
                if (printManager != null) {
                    // String concatenation puts no separator between the app name and the
                    // expression, and a null expression appends the text null.
                    val jobName = this@OutPutActivity.getString(R.string.app_name) + expression
                    val printAdapter = wv.createPrintDocumentAdapter(jobName)
                    // An empty builder is passed, so the print dialog uses its default attributes.
                    printManager.print(jobName, printAdapter,
                        PrintAttributes.Builder().build()
                    )
                }
            }
    }
}
