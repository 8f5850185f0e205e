/*
 * Builds the location-modify listener. Each event launches LocationModifyCoroutine in the
 * activity's lifecycle scope, and the lambda returns Unit.
 */
package app.main

import app.util2.CoroutineUtils
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

internal fun MainActivity.LocationModifyHandler() =
    { it: LocationModifyOpenEvent ->
        CoroutineUtils.getLifecycleScope(this).launch {
            LocationModifyCoroutine(it)
        }
        Unit
    }
