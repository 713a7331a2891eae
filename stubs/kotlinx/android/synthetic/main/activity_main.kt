// Stand-in for what the Kotlin Android Extensions plugin generates from activity_main.xml: a
// property for each view id that MainActivity names. That compiler plugin is built against the
// shaded Kotlin compiler and cannot load in kotlin-maven-plugin.
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import integration.integral.calculator.MathKeyboard
import integration.integral.calculator.R

/**
 * Each access calls findViewById afresh, while the plugin's generated properties cache looked-up
 * views per activity.
 */
val Activity.root_view: View get() = findViewById(R.id.root_view)
val Activity.et_enter_equation: EditText get() = findViewById(R.id.et_enter_equation)
val Activity.et_lowerbond: EditText get() = findViewById(R.id.et_lowerbond)
val Activity.et_upperbond: EditText get() = findViewById(R.id.et_upperbond)
val Activity.lowerbond: TextView get() = findViewById(R.id.lowerbond)
val Activity.upperbond: TextView get() = findViewById(R.id.upperbond)
val Activity.keyboard: MathKeyboard get() = findViewById(R.id.keyboard)
val Activity.btn_calculate: Button get() = findViewById(R.id.btn_calculate)
val Activity.btn_loac_example: Button get() = findViewById(R.id.btn_loac_example)
val Activity.btn_aconst: Button get() = findViewById(R.id.btn_aconst)
val Activity.btn_bconst: Button get() = findViewById(R.id.btn_bconst)
val Activity.btn_cconst: Button get() = findViewById(R.id.btn_cconst)
val Activity.btn_xvar: Button get() = findViewById(R.id.btn_xvar)
val Activity.btn_yvar: Button get() = findViewById(R.id.btn_yvar)
val Activity.btn_zvar: Button get() = findViewById(R.id.btn_zvar)
val Activity.btn_cosec: Button get() = findViewById(R.id.btn_cosec)
