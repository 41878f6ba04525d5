/*
 * Starts Kotlin coroutines from Java: each starter creates or takes a continuation and resumes it
 * with Unit, either through its context's dispatcher or directly on the calling thread. Every
 * starter wraps this in a try, so a throwable raised while creating or starting is first delivered
 * to the completion continuation as a failed Result, then rethrown to the caller unchecked.
 */
package app.coroutines;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineStartersKt {
    /**
     * Resumes completion with a failure Result, then rethrows the exception through sneakyThrow;
     * if resumeWith itself throws, that throwable is rethrown instead.
     */
    private static final void failWith(Continuation<?> completion, Throwable exception) {
        try {
            Result.Companion companion = Result.Companion;
            completion.resumeWith(ResultKt.createFailure(exception));
            throw exception;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs block and routes any throwable through failWith, so completion fails and the throwable
     * still propagates.
     */
    private static final void invokeSafely(Continuation<?> completion, kotlin.jvm.functions.Function0<Unit> block) {
        try {
            block.invoke();
        } catch (Throwable exception) {
            failWith(completion, exception);
        }
    }

    @InternalCoroutinesApi
    public static final <T> void startCoroutine(@NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> completion) {
        try {
            // Creates the coroutine from block and completion, then intercepts it so
            // resumeCancellableWith can dispatch it on the interceptor from completion's context,
            // with no cancellation handler.
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, completion));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable exception) {
            failWith(completion, exception);
        }

    }

    public static final <R, T> void startCoroutineCancellable(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, @NotNull Continuation<? super T> completion, @Nullable Function1<? super Throwable, Unit> onCancellation) {
        try {
            // Same path as startCoroutine, but block also receives receiver and onCancellation is
            // passed on.
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCancellation);
        } catch (Throwable exception) {
            failWith(completion, exception);
        }

    }

    // Default-argument variant: when bit 2 of the mask is set, onCancellation is left null.
    public static void startCoroutineCancellable(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object marker) {
        // For example, mask 5 gives 5 & 4 = 4, so null is passed; mask 3 gives 0, so
        // onCancellation is kept.
        startCoroutineCancellable(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
    }

    public static final void startCoroutineUndispatched(@NotNull Continuation<? super Unit> continuation, @NotNull Continuation<?> completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            // Resumes the given continuation itself, so its body runs on the calling thread before
            // this method returns.
            continuation.resumeWith(Unit.INSTANCE);
        } catch (Throwable exception) {
            failWith(completion, exception);
        }

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
