package integration.integral.calculator

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Starts MainActivity from the launcher intent, as a phone would. */
internal fun launch(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

internal fun MainActivity.field(id: Int) = findViewById<EditText>(id)

/** Focuses the field, then presses the keys of the in-app keyboard with these labels. */
internal fun MainActivity.type(id: Int, vararg keys: String) {
    field(id).requestFocus()
    val keyboard = findViewById<MathKeyboard>(R.id.keyboard)
    for (key in keys) {
        (0 until keyboard.childCount).map { keyboard.getChildAt(it) as Button }
            .first { it.text.toString() == key }.performClick()
    }
}

internal fun MainActivity.preview() = findViewById<TextView>(R.id.mv).text.toString()

internal fun MainActivity.calculate(): Intent? {
    findViewById<Button>(R.id.btn_calculate).performClick()
    return shadowOf(this).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun keyboardTypesIntoFocusedFieldAndBoundsAreMirrored() {
        val activity = launch()
        activity.type(R.id.et_enter_equation, "cos", "^", "3", "(", "x", "DEL", "y", ")")
        activity.type(R.id.et_lowerbond, "0")
        activity.type(R.id.et_upperbond, "1", "DEL", "2")
        assertEquals("cos^3(y)", activity.field(R.id.et_enter_equation).text.toString())
        assertEquals("0", activity.findViewById<TextView>(R.id.lowerbond).text.toString())
        assertEquals("2", activity.findViewById<TextView>(R.id.upperbond).text.toString())
    }

    @Test
    fun previewRendersTheIntegrand() {
        val activity = launch()
        activity.type(R.id.et_enter_equation, "sqrt", "(", "x", ")", "*", "2")
        assertEquals("$$\\int \\sqrt(x).2 d(x)$$", activity.preview())
    }

    @Test
    fun choosingVariableShowsInPreviewAndIsSent() {
        val activity = launch()
        activity.type(R.id.et_enter_equation, "x", "^", "2")
        activity.findViewById<Spinner>(R.id.spinner).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("$$\\int x^2 d(y)$$", activity.preview())
        activity.type(R.id.et_lowerbond, "0")
        activity.type(R.id.et_upperbond, "1")
        assertEquals("integrate(x^2,(y,0,1))", activity.calculate()!!.getStringExtra("expression"))
    }

    @Test
    fun loadExampleAndClear() {
        val activity = launch()
        activity.findViewById<Button>(R.id.btn_loac_example).performClick()
        val example = activity.field(R.id.et_enter_equation).text.toString()
        assertTrue(example.isNotEmpty())
        assertTrue(activity.preview().startsWith("$$\\int "))
        activity.findViewById<Button>(R.id.btn_clear).performClick()
        assertEquals("", activity.field(R.id.et_enter_equation).text.toString())
        assertEquals("$$\\int  d(x)$$", activity.preview())
    }

    @Test
    fun calculateWithBothBoundsSendsDefiniteIntegral() {
        val activity = launch()
        activity.type(R.id.et_enter_equation, "x", "^", "2")
        activity.type(R.id.et_lowerbond, "0")
        activity.type(R.id.et_upperbond, "1")
        val intent = activity.calculate()!!
        assertEquals(OutPutActivity::class.java.name, intent.component!!.className)
        assertEquals(MainActivity.queryUrl + "integrate%28x%5E2%2C%28x%2C0%2C1%29%29", intent.getStringExtra("url"))
        assertEquals("integrate(x^2,(x,0,1))", intent.getStringExtra("expression"))
        assertTrue(intent.getBooleanExtra("isDefinite", false))
    }

    @Test
    fun calculateWithABoundMissingSendsTheTypedText() {
        val activity = launch()
        activity.type(R.id.et_enter_equation, "x", "+", "1")
        activity.type(R.id.et_lowerbond, "0")
        val intent = activity.calculate()!!
        assertEquals(MainActivity.queryUrl + "x%2B1", intent.getStringExtra("url"))
        assertEquals(false, intent.getBooleanExtra("isDefinite", true))
    }

    @Test
    @Suppress("DEPRECATION")
    fun noConnectionShowsToastAndStartsNothing() {
        val activity = launch()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        activity.type(R.id.et_enter_equation, "x")
        assertNull(activity.calculate())
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast())
    }
}
