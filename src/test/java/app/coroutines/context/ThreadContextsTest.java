/*
 * Checks that prepareThreadContext installs each thread-local element of a coroutine context on
 * the current thread and returns a state. updateThreadContext with that state must put back the
 * values that were there before. A context with no such element gives the NO_THREAD_ELEMENTS
 * marker.
 */
package app.coroutines.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.ThreadContextElementKt;

import org.junit.Test;

public class ThreadContextsTest {
    private final ThreadLocal<String> first = new ThreadLocal<>();
    private final ThreadLocal<String> second = new ThreadLocal<>();

    @Test
    public void setsAndRestoresNoneOneOrSeveralThreadElements() {
        assertSame(ThreadContexts.NO_THREAD_ELEMENTS,
                ThreadContexts.prepareThreadContext(EmptyCoroutineContext.INSTANCE, null));

        CoroutineContext one = ThreadContextElementKt.asContextElement(first, "a");
        Object state = ThreadContexts.prepareThreadContext(one, null);
        assertEquals("a", first.get());
        ThreadContexts.updateThreadContext(one, state);
        // The thread-local was unset before, so restoring sets it back to null.
        assertNull(first.get());

        // An outer value shows that restoring brings back the earlier value, not just null.
        first.set("outer");
        // Two elements test the case where the state has to hold several saved values.
        CoroutineContext both = one.plus(ThreadContextElementKt.asContextElement(second, "b"));
        state = ThreadContexts.prepareThreadContext(both, null);
        assertEquals("a", first.get());
        assertEquals("b", second.get());
        ThreadContexts.updateThreadContext(both, state);
        assertEquals("outer", first.get());
        assertNull(second.get());
    }
}
