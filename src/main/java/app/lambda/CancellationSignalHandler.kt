/*
 * Cancellation callback that takes an optional cause and ignores it; when invoked, it cancels the
 * held CancellationSignal and then the Job.
 */
package app.lambda

import android.os.CancellationSignal
import app.functions.UnaryFunction
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job

class CancellationSignalHandler(
    private val cancellationSignal: CancellationSignal,
    private val job: Job
) : Lambda<Unit>(1), UnaryFunction<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        cancellationSignal.cancel()
        job.cancel()
    }

}
