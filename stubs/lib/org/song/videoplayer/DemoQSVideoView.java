// Stand-in for QSVideoPlayer's DemoQSVideoView (org.song.videoplayer): a plain video view, Android's
// VideoView under a cover image that goes once playing starts; a click is reported to the play
// listener as event 1005. Float windows are not offered.
package org.song.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

public class DemoQSVideoView extends FrameLayout {
    private final VideoView video;
    private final ImageView cover;
    /** Whether to ask before playing on a mobile network; there is no network check here. */
    public boolean isShowWifiDialog = true;

    public DemoQSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        video.setId(getResources().getIdentifier("qs_videoview", "id", context.getPackageName()));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getCoverImageView() {
        return cover;
    }

    public void setUp(String url, Object... objects) {
        video.setVideoPath(url);
    }

    public void openCache() {
    }

    /** The decoder is Android's own here, whichever is named. */
    public void setDecodeMedia(Class<?> media) {
    }

    public void setMute(boolean mute) {
    }

    /** A click on the view is event 1005 with the player view's id; no status or mode changes. */
    public void setPlayListener(final PlayListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEvent(1005, video.getId());
            }
        });
    }

    public void pause() {
        video.pause();
    }

    public int getPosition() {
        return video.getCurrentPosition();
    }

    public void setAspectRatio(int type) {
    }

    public void play() {
        cover.setVisibility(GONE);
        video.start();
    }

    public void seekTo(int duration) {
        video.seekTo(duration);
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean isWindowFloatMode() {
        return false;
    }

    public void quitWindowFloat() {
    }

    public void release() {
        video.stopPlayback();
    }
}
