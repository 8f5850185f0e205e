/*
 * Suspending wrapper that returns the callable's result, run in the caller's context.
 */
package app.lambda

import java.util.concurrent.Callable

suspend fun executeCallable(callable: Callable<Any?>): Any? = callable.call()
