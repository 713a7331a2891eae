// Stand-in for the StartApp ad SDK's StartAppAd, an ad service that is not rebuilt here: the
// constructor alone, which is all the output screen calls; it shows no ads.
package com.startapp.sdk.adsbase

import android.content.Context

class StartAppAd(context: Context)
