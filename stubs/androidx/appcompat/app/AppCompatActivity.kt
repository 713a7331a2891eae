// Stand-in for androidx.appcompat's AppCompatActivity: that library is served only as an AAR,
// which Maven puts on no class path. A plain platform Activity is all the app's screens use of it.
package androidx.appcompat.app

import android.app.Activity

/**
 * Plain Activity, unlike androidx's, which builds on FragmentActivity and adds an app-compat
 * delegate.
 */
open class AppCompatActivity : Activity()
