package app.locating

/** Told when a location request ends without a position. */
fun interface FailureListener {
    fun onFailure(failure: LocationFailure)
}
