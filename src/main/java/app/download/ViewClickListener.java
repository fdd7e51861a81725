package app.download;

import android.view.View;

import com.android.tweet.scene.other.DownloadActivity;
import com.twitter.sdk.android.tweetcomposer.ComposerView;
import com.twitter.sdk.android.tweetui.internal.VideoControlView;
import com.twitter.sdk.android.tweetui.internal.VideoView;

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
                com.twitter.sdk.android.tweetcomposer.a_2.a_3 callbacks = composerView.y;
                String tweetText = composerView.getTweetText();
                ((com.twitter.sdk.android.tweetcomposer.a_2.b_2) callbacks).a(tweetText);
                return;
            }
            // Kind 3 lands here, as would any value no constructor sets. The cast throws unless
            // target is a VideoControlView.
            default: {
                VideoControlView controlView = (VideoControlView) target;
                // Toggle between playing and paused
                if (((VideoView) controlView.p_3).c()) {
                    ((VideoView) controlView.p_3).e();
                } else {
                    ((VideoView) controlView.p_3).h();
                }
                // Runs after either branch, once the play state has changed.
                controlView.c();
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
