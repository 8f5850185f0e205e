package app.listeners

import android.app.Application

/**
 * A listener for the activity lifecycle events that app.lifecycle.ActivityTracker forwards.
 */
interface ActivityListener : Application.ActivityLifecycleCallbacks
