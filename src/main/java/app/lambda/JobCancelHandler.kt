/*
 * Cancellation callback that ignores its optional cause and cancels the held Job when invoked.
 */
package app.lambda

import app.functions.UnaryFunction
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job

class JobCancelHandler(
    private val job: Job
) : Lambda<Unit>(1), UnaryFunction<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        job.cancel()
    }

}
