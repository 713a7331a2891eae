// Stand-in for NetworkUtils of com.blankj:utilcode, served only as an AAR built on AndroidX;
// the one member the app calls, reading the running application's ConnectivityManager.
package com.blankj.utilcode.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /** True when the application's active network is connected. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val app = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Application
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }
}
