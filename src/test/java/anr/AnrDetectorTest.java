/*
 * Checks AnrDetector.reportAnr against a shadowed ActivityManager whose error-state list each test
 * sets. Only a NOT_RESPONDING entry for this app's uid should produce a StackTraceReport, and only
 * while the main thread is blocked. The test blocks the main thread by making it join a checker
 * thread that calls reportAnr. A repeated stack should be reported once. After a call with a null
 * manager, CrashReporter marks the detector, and later blocked stacks send nothing.
 */
package anr;

import static android.app.ActivityManager.ProcessErrorStateInfo.CRASHED;
import static android.app.ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import crash.CrashReporter;
import instrument.StackTraceReport;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnrDetectorTest.ErrorStates.class)
public class AnrDetectorTest {
    /**
     * Replaces getProcessesInErrorState, so the list comes from the static errors field rather
     * than from the system.
     */
    @Implements(ActivityManager.class)
    public static class ErrorStates extends ShadowActivityManager {
        /**
         * Static because Robolectric creates the shadow instance itself, so the test cannot hand a
         * list to it.
         */
        static List<ActivityManager.ProcessErrorStateInfo> errors;

        @Implementation
        protected List<ActivityManager.ProcessErrorStateInfo> getProcessesInErrorState() {
            return errors;
        }
    }

    private static ActivityManager.ProcessErrorStateInfo error(int condition, int uid, String shortMsg) {
        ActivityManager.ProcessErrorStateInfo info = new ActivityManager.ProcessErrorStateInfo();
        info.condition = condition;
        info.uid = uid;
        info.shortMsg = shortMsg;
        return info;
    }

    // The main thread waits in join while another thread checks it, once it is waiting there.
    private static void reportWhileMainThreadWaits(ActivityManager manager) throws InterruptedException {
        Thread main = Thread.currentThread();
        Thread checker = new Thread(() -> {
            // Spins until the main thread has entered join. The check then sees it WAITING, which
            // ThreadStackChecker counts as blocked.
            while (main.getState() != Thread.State.WAITING) {
                Thread.onSpinWait();
            }
            AnrDetector.reportAnr(manager);
        });
        checker.start();
        // join keeps the main thread WAITING until the checker's reportAnr call returns.
        checker.join();
    }

    @Test
    public void reportsEachNewBlockedMainStackOfThisAppUntilItFails() throws Exception {
        int uid = Process.myUid();
        // Three entries: a crash of this app, an ANR of another uid, and this app's ANR. Only the
        // last should produce a report.
        ErrorStates.errors = Arrays.asList(error(CRASHED, uid, "crash"),
                error(NOT_RESPONDING, uid + 1, "other app"), error(NOT_RESPONDING, uid, "ANR"));
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);

        AnrDetector.reportAnr(manager); // the main thread itself is running, not blocked
        assertTrue(StackTraceReport.sent.isEmpty());
        for (int i = 0; i < 2; i++) {
            reportWhileMainThreadWaits(manager); // the same stack both times
        }
        assertEquals(1, StackTraceReport.sent.size());
        assertEquals("ANR", StackTraceReport.sent.get(0).getShortMsg());
        // The captured stack is the main thread's, so it contains this helper's frame where join
        // was called.
        assertTrue(StackTraceReport.sent.get(0).getStackTrace().contains("reportWhileMainThreadWaits"));

        AnrDetector.reportAnr(null);
        // The call with a null manager makes the detector fail, and CrashReporter records that
        // against its class.
        assertTrue(CrashReporter.isObjectCrashing(AnrDetector.class));
        reportWhileMainThreadWaits(manager); // a new stack, but the detector is now off
        assertEquals(1, StackTraceReport.sent.size());
    }
}
