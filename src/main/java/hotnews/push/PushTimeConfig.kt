package hotnews.push

import app.prefs.MMKVNewsRepository

/**
 * HotNewsPushCoroutine resets enabled to true at the start of each run.
 */
class PushTimeConfig {
    var enabled = true
    var startSecond = 61200
    var endSecond = 79200
    val clock = MMKVNewsRepository()
}
