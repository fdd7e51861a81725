/*
 * Packs seven unrelated deferred tasks into one Runnable: each constructor stores a target, an
 * argument and a kind code, and run switches on kind to cast both back and act. Kind 0 shows the
 * download-completed state, 1 finishes a scheduled job, 4 restarts a codec after flushes, and 6,
 * reached through the default branch, passes an event to a handler; 2, 3 and 5 forward to
 * listeners. The fields are final, so one instance always runs the same task.
 */
package app.download;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.media.MediaCodec;
import android.view.View;
import android.widget.Toast;

import com.android.tweet.scene.other.DownloadActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.tweet.videodownloader.R;

import events.Event;
import events.EventHandler;

import java.util.ArrayList;
import java.util.Map;

import mediacodec.CodecCallback;

public final class TaskRunnable implements Runnable {

    // Selects which task is run
    public final int kind;

    /**
     * Its runtime type is fixed by the constructor and must match the cast in the case for kind.
     */
    public final Object target;

    /**
     * Second value for the task; it is an ArrayList, JobParameters, Exception, listener,
     * MediaCodec, String or Event, depending on kind.
     */
    public final Object arg;

    @Override
    public final void run(){
        switch (kind){
            case 0: {
                DownloadActivity activity = (DownloadActivity) target;
                ArrayList list = (ArrayList) arg;
                // The progress text gives way to the completed view.
                Toast.makeText(activity, activity.getString(R.string.download_completed), Toast.LENGTH_SHORT).show();
                activity.getBinding().tvProgress.setVisibility(View.GONE);
                activity.getBinding().imgPlay.setVisibility(View.VISIBLE);
                // Tapping the play image then opens the downloaded list and logs a click event.
                activity.getBinding().imgPlay.setOnClickListener(new OpenListClickListener(activity, list));
                return;
            }
            case 1: {
                JobService service = (JobInfoSchedulerService) target;
                JobParameters parameters = (JobParameters) arg;
                // false tells the scheduler not to reschedule this job.
                service.jobFinished(parameters, false);
                return;
            }
            case 2: {
                com.google.android.exoplayer2.audio.b_2.a_2 dispatcher = (com.google.android.exoplayer2.audio.b_2.a_2) target;
                Exception error = (Exception) arg;
                com.google.android.exoplayer2.audio.b_2 listener = dispatcher.b;
                listener.K(error);
                return;
            }
            case 3: {
                com.google.android.exoplayer2.drm.c_2.a_2 dispatcher = (com.google.android.exoplayer2.drm.c_2.a_2) target;
                ((com.google.android.exoplayer2.drm.c_2) arg).a0(dispatcher.a, dispatcher.b);
                return;
            }
            case 4: {
                CodecCallback callback = (CodecCallback) target;
                MediaCodec codec = (MediaCodec) arg;
                // Holding the callback's lock keeps the shutdown check, the counter update and the
                // restart in one step against other users of that lock.
                synchronized (callback.lock) {
                    // After shutdown the task does nothing and the counter is left unchanged.
                    if (!callback.shutDown) {
                        // Restart the codec once the last pending flush is done
                        long count = callback.pendingFlushCount -= 1L;
                        // Example: with two flushes pending, the first run leaves 1 and skips this
                        // block, the second leaves 0 and restarts.
                        if (count <= 0L) {
                            // Going below zero is reported as an IllegalStateException and the
                            // codec is not restarted.
                            if (count < 0L) {
                                callback.setError(new IllegalStateException());
                            } else {
                                callback.flush();
                                // With no codec, the flush still runs but there is nothing to
                                // start.
                                if (codec != null) {
                                    try {
                                        codec.start();
                                    } catch (IllegalStateException e) {
                                        callback.setError(e);
                                    } catch (Exception e) {
                                        callback.setError(new IllegalStateException(e));
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            }
            case 5: {
                com.google.android.exoplayer2.video.e_2.a_2 dispatcher = (com.google.android.exoplayer2.video.e_2.a_2) target;
                String name = (String) arg;
                com.google.android.exoplayer2.video.e_2 listener = dispatcher.b;
                listener.g(name);
                return;
            }
            default: {
                // The handler is the entry's key; its value is not read here.
                Map.Entry entry = (Map.Entry) target;
                Event event = (Event) arg;
                ((EventHandler) entry.getKey()).handle(event);
                return;
            }
        }
    }
    public TaskRunnable(DownloadActivity downloadActivity, ArrayList arrayList){
        this.kind = 0;
        this.target = downloadActivity;
        this.arg = arrayList;
    }

    public TaskRunnable(JobInfoSchedulerService jobInfoSchedulerService, JobParameters jobParameters){
        this.kind = 1;
        this.target = jobInfoSchedulerService;
        this.arg = jobParameters;
    }

    public TaskRunnable(com.google.android.exoplayer2.audio.b_2.a_2 dispatcher, Exception exception){
        this.kind = 2;
        this.target = dispatcher;
        this.arg = exception;
    }

    public TaskRunnable(com.google.android.exoplayer2.drm.c_2.a_2 dispatcher, com.google.android.exoplayer2.drm.c_2 listener){
        this.kind = 3;
        this.target = dispatcher;
        this.arg = listener;
    }

    public TaskRunnable(com.google.android.exoplayer2.video.e_2.a_2 dispatcher, String string){
        this.kind = 5;
        this.target = dispatcher;
        this.arg = string;
    }

    public TaskRunnable(Map.Entry entry, Event event){
        this.kind = 6;
        this.target = entry;
        this.arg = event;
    }
    public TaskRunnable(CodecCallback callback, MediaCodec mediaCodec){
        this.kind = 4;
        this.target = callback;
        this.arg = mediaCodec;
    }

}
