package app.download;

import android.view.View;

import com.android.tweet.scene.other.DownloadActivity;
import com.twitter.sdk.android.tweetcomposer.ComposerController;
import com.twitter.sdk.android.tweetcomposer.ComposerView;
import com.twitter.sdk.android.tweetui.internal.VideoControlView;

/**
 * Three click handlers share this class. kind is set only by the constructor and picks the handler
 * that runs; it also fixes the runtime type of target, which each case casts back.
 */
public final class ViewClickListener implements View.OnClickListener {

    // Selects which target the click is dispatched to
    public final int kind;

    public final Object target;
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((DownloadActivity) target).onBackPressed();
                return;
            case 2: {
                ComposerView composerView = (ComposerView) target;
                ComposerController.ComposerCallbacks callbacks = composerView.callbacks;
                String tweetText = composerView.getTweetText();
                callbacks.onTweetPost(tweetText);
                return;
            }
            // Kind 3 lands here, as would any value no constructor sets. The cast throws unless
            // target is a VideoControlView.
            default: {
                VideoControlView controlView = (VideoControlView) target;
                // Toggle between playing and paused
                if (controlView.player.isPlaying()) {
                    controlView.player.pause();
                } else {
                    controlView.player.start();
                }
                // Runs after either branch, once the play state has changed.
                controlView.updateStateControl();
                return;
            }
        }
    }
    public ViewClickListener(DownloadActivity downloadActivity){
        this.kind = 0;
        this.target = downloadActivity;
    }
    public ViewClickListener(ComposerView composerView){
        this.kind = 2;
        this.target = composerView;
    }
    public ViewClickListener(VideoControlView videoControlView){
        this.kind = 3;
        this.target = videoControlView;
    }
}
