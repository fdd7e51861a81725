/*
 * Writes one captured progress value into the progress label as a whole-number percentage when
 * run.
 */
package app.download;

import com.android.tweet.scene.other.DownloadActivity;

public final class ProgressRunnable implements Runnable {
    public final float progress;
    public final DownloadActivity activity;

    public ProgressRunnable(DownloadActivity downloadActivity, float progress){
        this.activity = downloadActivity;
        this.progress = progress;
    }
    @Override
    public final void run() {
        // The cast truncates: 42.9 shows as 42%.
        this.activity.getBinding().tvProgress.setText((int) this.progress + "%");
    }
}
