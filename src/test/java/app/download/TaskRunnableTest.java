/*
 * Tests TaskRunnable built with three kinds of first argument. A JobService is finished without
 * reschedule. A CodecCallback has one pending flush completed and is flushed when the count
 * reaches zero. A map entry's EventHandler key is handed the event passed as the second argument.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import events.Event;
import events.EventHandler;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mediacodec.CodecCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    @Test
    public void finishesTheJobWithoutReschedule() {
        // setupService gives a created service whose shadow records the finish and reschedule
        // flags.
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        new TaskRunnable(service, null).run();
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void flushesOnlyWhenTheLastPendingFlushCompletes() {
        CodecCallback callback = new CodecCallback();
        // With two flushes pending, the first completion only lowers the count to 1 and keeps the
        // stored error.
        callback.pendingFlushCount = 2;
        callback.setError(new IllegalStateException("before the flush"));
        new TaskRunnable(callback, null).run();
        assertEquals(1, callback.pendingFlushCount);
        assertNotNull(callback.error);

        // The completion that brings the count to 0 clears the error.
        new TaskRunnable(callback, null).run();
        assertNull(callback.error); // flushed

        new TaskRunnable(callback, null).run(); // one completion more than requested
        // With nothing pending, the count drops below zero and an error is stored instead of a
        // flush.
        assertEquals(-1, callback.pendingFlushCount);
        assertNotNull(callback.error);

        // Once shutDown is set, a completion leaves the count where it was.
        callback.shutDown = true;
        new TaskRunnable(callback, null).run();
        assertEquals(-1, callback.pendingFlushCount);
    }

    @Test
    public void handsTheEventToTheEntrysHandler() {
        List<Event> handled = new ArrayList<>();
        EventHandler handler = handled::add;
        Event event = new Event();
        // The handler is the entry's key, and the entry's value here is null.
        new TaskRunnable(new AbstractMap.SimpleEntry<>(handler, null), event).run();
        assertEquals(Collections.singletonList(event), handled);
    }
}
