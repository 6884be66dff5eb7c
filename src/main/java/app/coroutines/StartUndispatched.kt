@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts coroutine without additional dispatches, directly in the invoker's call stack
 */
@InternalCoroutinesApi
public fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    val continuation = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The oldValue from updateThreadContext is handed back to restoreThreadContext in finally,
        // so this pairing holds even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, continuation)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw from the block goes to the continuation as a failure and is not propagated to
        // the invoker.
        continuation.resumeWith(Result.failure(e))
        return
    }
    // When the block suspended, it resumes the continuation itself later, so resuming here too
    // would resume it twice.
    if (result === COROUTINE_SUSPENDED) return
    @Suppress("UNCHECKED_CAST")
    continuation.resumeWith(Result.success(result as T))
}

/**
 * Runs [block] directly in this scope coroutine and returns its final state or COROUTINE_SUSPENDED
 */
@Suppress("UNCHECKED_CAST")
@InternalCoroutinesApi
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(
        receiver: R,
        block: suspend R.() -> T
): Any? {
    // An exception from the block is wrapped as CompletedExceptionally and checked with the other
    // results below.
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val token = makeCompletingOnce(result)
    if (token === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // A CompletedExceptionally result rethrows its stored cause instead of returning a value.
    if (token is CompletedExceptionally) {
        throw token.cause
    }
    return token.unboxState()
}
