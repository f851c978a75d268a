package com.bravivex.app.video.qu

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Creation and resumption set ShortApplication.currentActivity (so the activity back in front after
 * another closes is current again), destruction clears it; the other callbacks do nothing.
 */
class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ShortApplication.currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        ShortApplication.currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the tracked activity itself is destroyed, so destroying an older
        // activity keeps the newer reference.
        if (activity == ShortApplication.currentActivity) ShortApplication.currentActivity = null
    }
}
