/*
 * Starts coroutines through their context interceptor. If starting throws, it fails a given
 * continuation with that throwable and then rethrows it.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.resumeCancellableWith

/**
 * Resumes with the failure before rethrowing, so both the continuation and the caller see the
 * error.
 */
private fun Continuation<*>.resumeWithException(e: Throwable) {
    resumeWith(Result.failure(e))
    throw e
}


/**
 * Resumes this continuation through its interceptor. A throw during that first resume fails
 * fatalCompletion and then escapes.
 */
@InternalCoroutinesApi
internal fun Continuation<Unit>.startCoroutineSafely(fatalCompletion: Continuation<*>) {
    try {
        this.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        fatalCompletion.resumeWithException(e)
    }
}

/**
 * Starts the coroutine through its interceptor; a failure while starting is passed to [completion] and rethrown
 */
@InternalCoroutinesApi
internal fun <R, T> (suspend (R) -> T).startCoroutineCancellable(
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((cause: Throwable) -> Unit)? = null
) =
        try {
            // Creates the coroutine without interception, then wraps it so its first step goes
            // through the interceptor.
            createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            completion.resumeWithException(e)
        }
