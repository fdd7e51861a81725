/*
 * Checks runUndispatched, which calls a suspending block at once on a receiver. A plain value from
 * the block is returned as is, and the suspended marker comes back unchanged. An exception thrown
 * by the block reaches the caller as the same object.
 */
package coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

import org.junit.Test;

public class CoroutineCallsTest {
    /**
     * Each call gets a fresh scope whose completion ignores whatever it is resumed with, so only
     * the direct return value of runUndispatched is under test.
     */
    private static ScopeCoroutine<String> scope() {
        return new ScopeCoroutine<>(EmptyCoroutineContext.INSTANCE, new Continuation<String>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        });
    }

    @Test
    public void returnsTheValueOrSuspendedAndRethrowsAFailure() {
        assertEquals("ab", CoroutineCallsKt.runUndispatched(scope(), "a", (receiver, continuation) -> receiver + "b"));

        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // assertSame is used because the marker is a single shared object, and the call must hand
        // back that exact instance rather than an equal value.
        assertSame(suspended, CoroutineCallsKt.runUndispatched(scope(), "a", (receiver, continuation) -> suspended));

        IllegalStateException failure = new IllegalStateException();
        assertSame(failure, assertThrows(IllegalStateException.class, () -> CoroutineCallsKt.runUndispatched(
                scope(), "a", (receiver, continuation) -> {
                    throw failure;
                })));
    }
}
