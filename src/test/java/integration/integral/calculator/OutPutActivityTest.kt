/*
 * Drives the output screen under Robolectric with the intent MainActivity really builds, then
 * checks what its WebView loads, the script it injects once the page finishes, and its buttons.
 * open goes through MainActivity's keyboard and calculate button, and finishPage fires the WebView
 * client's onPageFinished by hand. Where a test's Config names RecordingPrintManager, that shadow
 * replaces the platform print manager and keeps job names in one shared list.
 */
package integration.integral.calculator

import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Records the print jobs handed to the platform, which has no print service under Robolectric. */
@Implements(PrintManager::class)
class RecordingPrintManager {
    /**
     * Kept in the companion so it outlives each shadow instance; nothing clears it, so the one
     * test naming this shadow expects exactly its own job.
     */
    companion object {
        val jobs = mutableListOf<String>()
    }

    @Implementation
    fun print(name: String, adapter: PrintDocumentAdapter?, attributes: PrintAttributes?): PrintJob? {
        jobs += name
        return null
    }
}

@RunWith(RobolectricTestRunner::class)
class OutPutActivityTest {

    /** Opens the output screen with the intent MainActivity sends for x^2, definite or not. */
    private fun open(definite: Boolean): OutPutActivity {
        val main = launch()
        main.type(R.id.et_enter_equation, "x", "^", "2")
        main.type(R.id.et_lowerbond, "0")
        // Without an upper bound MainActivity sends the typed text rather than an integrate call,
        // with isDefinite false, which the script assertions depend on.
        if (definite) main.type(R.id.et_upperbond, "1")
        return Robolectric.buildActivity(OutPutActivity::class.java, main.calculate()).setup().get()
    }

    /** Finishes the page load and returns what the screen loads then, its script. */
    private fun OutPutActivity.finishPage(): String {
        val wv = findViewById<WebView>(R.id.wv)
        // The shadow WebView loads nothing, so the page end is signalled by hand; the client
        // answers by loading a javascript: URL, read back as the last loaded URL.
        shadowOf(wv).webViewClient.onPageFinished(wv, shadowOf(wv).lastLoadedUrl)
        return shadowOf(wv).lastLoadedUrl
    }

    private fun OutPutActivity.visibility(id: Int) = findViewById<View>(id).visibility

    @Test
    @Config(shadows = [RecordingPrintManager::class])
    fun loadsTheAnswerTidiesItShowsControlsPrintsAndGoesBack() {
        val activity = open(definite = false)
        // The lower bound alone is not enough, so the url carries just x^2, with ^ encoded as %5E.
        assertEquals(MainActivity.queryUrl + "x%5E2", shadowOf(activity.findViewById<WebView>(R.id.wv)).lastLoadedUrl)
        assertEquals(View.GONE, activity.visibility(R.id.btn_print))

        val script = activity.finishPage()
        assertTrue(script.startsWith("javascript:(function() { var footer"))
        assertTrue(script.contains("card_options_toggle"))
        assertFalse(script.contains("manualintegrate"))
        assertEquals(View.GONE, activity.visibility(R.id.progress_circular))
        assertEquals(View.VISIBLE, activity.visibility(R.id.wv))
        assertEquals(View.VISIBLE, activity.visibility(R.id.btn_print))
        assertEquals(View.VISIBLE, activity.visibility(R.id.btn_wv_back))

        activity.findViewById<View>(R.id.btn_print).performClick()
        // The job name is the text Integral Calculator joined directly to the expression sent.
        assertEquals(listOf("Integral Calculatorx^2"), RecordingPrintManager.jobs)
        activity.findViewById<View>(R.id.btn_wv_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachLaunchInjectsTheScriptsOfItsOwnRequest() {
        val definite = open(definite = true).finishPage()
        assertTrue(definite.contains("sympy.integrals.manualintegrate"))
        assertFalse(definite.contains("card_options_toggle"))
        val script = open(definite = false).finishPage()
        assertTrue(script.contains("card_options_toggle"))
        assertFalse(script.contains("manualintegrate"))
    }
}
