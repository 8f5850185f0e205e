/*
 * Holds a flow concurrency default that stays 0; init passes the kotlinx property name with 16, 1
 * and Int.MAX_VALUE to t_2.l.
 */
package flow

import com.facebook.appevents.t_2

private object FlowConcurrency {
    private const val DEFAULT_CONCURRENCY_PROPERTY_NAME =
        "kotlinx.coroutines.flow.defaultConcurrency"

    val DEFAULT_CONCURRENCY: Int = 0

    init {
        // The looked-up value is discarded; DEFAULT_CONCURRENCY stays 0.
        t_2.l(
            DEFAULT_CONCURRENCY_PROPERTY_NAME,
            16, 1, Int.MAX_VALUE
        )
    }
}
