package stats

import app.analytics2.AnalyticsManager
import com.telrenia.android.localnews.model.NewsSession

/**
 * The one place the app's usage statistics live: the current session (its counters, and the read
 * and share tallies it records and reports). Statistics are enabled once analytics run, that is
 * after the first interactive launch turned AnalyticsManager on.
 */
object StatisticsHub {
    /** The current session; its counters last until reset. */
    @JvmField
    val session: NewsSession = NewsSession.instance

    /** Records shared news (the session's share tallies). */
    val repository: NewsSession
        get() = session

    /** Records read news (the session's read tallies). */
    @JvmField
    val readRecorder: NewsSession = session

    /** Whether statistics (analytics) are on. */
    @JvmStatic
    fun isEnabled(): Boolean = !AnalyticsManager.disabled

    /** Starts a fresh session on the app's one NewsSession, dropping its counters. */
    @JvmStatic
    fun reset() {
        session.showNewDedicateTime = 0
        session.id = 0
        session.hotWordNewsRequested = false
    }
}
