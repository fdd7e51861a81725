/*
 * Shows a short toast with the download-failed string over the given DownloadActivity when run; it
 * keeps no other state and changes no views.
 */
package app.download;

import android.widget.Toast;

import com.android.tweet.scene.other.DownloadActivity;
import com.tweet.videodownloader.R;

public final class DownloadFailedRunnable implements Runnable {
    public final DownloadActivity activity;

    public DownloadFailedRunnable(DownloadActivity downloadActivity){
        this.activity = downloadActivity;
    }
    @Override
    public final void run() {

        Toast.makeText(this.activity, this.activity.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
    }
}
