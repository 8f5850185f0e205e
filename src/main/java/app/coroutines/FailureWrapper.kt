package app.coroutines

/** A failed result: wraps the exception it failed with (AppUtils.unwrapFailure unwraps it). */
class FailureWrapper(@JvmField val cause: Throwable?) {
    override fun toString(): String = "Failure($cause)"
}
