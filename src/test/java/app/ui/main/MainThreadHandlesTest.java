/*
 * Checks that MainThreadHandles.createHandler binds the handler to the looper it is given, and
 * that the flag alone decides whether the messages it sends are marked asynchronous, which lets
 * them pass synchronization barriers on that looper.
 */
package app.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadHandlesTest {
    private static Message send(Handler handler) {
        // The message is taken from the pool and returned after sending, so that the asynchronous
        // flag, which sendMessage stamps from the handler, can be read back.
        Message message = Message.obtain();
        handler.sendMessage(message);
        return message;
    }

    @Test
    public void onlyAnAsyncHandlerSendsAsynchronousMessages() {
        Handler async = MainThreadHandles.createHandler(Looper.getMainLooper(), true);
        assertSame(Looper.getMainLooper(), async.getLooper());
        assertTrue(send(async).isAsynchronous());
        assertFalse(send(MainThreadHandles.createHandler(Looper.getMainLooper(), false)).isAsynchronous());
    }
}
