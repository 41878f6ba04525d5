package app.coroutines;

import b9.l_2;
import b9.p_2;

import kotlin.coroutines.d_2;
import kotlin.coroutines.intrinsics.b_2;
import kotlin.i0_2;
import kotlin.j0_2;
import kotlin.s1_2;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.internal.m_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineStartersKt {
    /**
     * Hands exception to completion through resumeWith, then rethrows the same throwable so the
     * caller also unwinds.
     */
    private static final void failWith(d_2<?> completion, Throwable exception) {
        try {
            i0_2.a companion = i0_2.b;
            completion.resumeWith(i0_2.b(j0_2.a(exception)));
            throw exception;
        } catch (Throwable thrown) {
            // Rethrows whatever escaped, exception itself included, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    private static final void invokeSafely(d_2<?> completion, b9.a<s1_2> block) {
        try {
            block.invoke();
        } catch (Throwable exception) {
            failWith(completion, exception);
        }
    }

    @InternalCoroutinesApi
    public static final <T> void startCoroutine(@NotNull l_2<? super d_2<? super T>, ? extends Object> block, @NotNull d_2<? super T> completion) {
        // Any throwable while building or resuming the continuation goes to completion and is then
        // rethrown.
        try {
            d_2 intercepted = b_2.e(b_2.b(block, completion));
            i0_2.a companion = i0_2.b;
            m_2.e(intercepted, i0_2.b(s1_2.a), null, 2, null);
        } catch (Throwable exception) {
            failWith(completion, exception);
        }

    }

    public static final <R, T> void startCoroutineCancellable(@NotNull p_2<? super R, ? super d_2<? super T>, ? extends Object> block, R receiver, @NotNull d_2<? super T> completion, @Nullable l_2<? super Throwable, s1_2> onCancellation) {
        try {
            d_2 intercepted = b_2.e(b_2.c(block, receiver, completion));
            i0_2.a companion = i0_2.b;
            // onCancellation is passed through unchanged and may be null.
            m_2.d(intercepted, i0_2.b(s1_2.a), onCancellation);
        } catch (Throwable exception) {
            failWith(completion, exception);
        }

    }

    // Default-argument variant: when bit 2 of the mask is set, onCancellation is left null.
    public static void startCoroutineCancellable(p_2 block, Object receiver, d_2 completion, l_2 onCancellation, int mask, Object marker) {
        startCoroutineCancellable(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
    }

    public static final void startCoroutineUndispatched(@NotNull d_2<? super s1_2> continuation, @NotNull d_2<?> completion) {
        try {
            d_2 intercepted = b_2.e(continuation);
            i0_2.a companion = i0_2.b;
            m_2.e(intercepted, i0_2.b(s1_2.a), null, 2, null);
        } catch (Throwable exception) {
            failWith(completion, exception);
        }

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unwrapped; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
