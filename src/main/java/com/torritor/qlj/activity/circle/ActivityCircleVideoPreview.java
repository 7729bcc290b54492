/*
 * Plays a circle post's video together with its author and text. onCreate reads the path, cover,
 * nickname, avatar URL, text, time, type and start position from Intent extras, sets up and starts
 * the DemoQSVideoView, and fills each header view only when its extra is non-empty. The same
 * player object is used later by onDestroy, which leaves float-window mode if it is active and
 * then releases the player, and by onBackPressed, which lets the player handle back first.
 * attachBaseContext wraps the base context before onCreate runs, so that audio service lookups
 * made through this activity go to the application context.
 */
package com.torritor.qlj.activity.circle;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureBaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.utils.CommonUtils;

import org.song.videoplayer.DemoQSVideoView;

public class ActivityCircleVideoPreview extends PictureBaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView contentView;
    private TextView timeView;
    private TextView nicknameView;
    private RoundedImageView headImageView;
    private DemoQSVideoView videoView;
    private ImageView playButton;
    private String videoPath = "";

    private String nickname, headImageUrl, content, updateTime, coverUrl, videoType;
    /**
     * Start position for the player, taken from the "seekTo" int extra; 0 when that extra is
     * absent.
     */
    private int seekTo;

    private RequestManager glideManager;
    private RequestOptions requestOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cicle_preview_video);


        // Any extra may be absent, in which case getStringExtra returns null; each value is
        // checked with CommonUtils.isEmpty below before it is used.
        videoPath = getIntent().getStringExtra("video_path");
        nickname = getIntent().getStringExtra("nickname");
        headImageUrl = getIntent().getStringExtra("headimg");
        content = getIntent().getStringExtra("content");
        updateTime = getIntent().getStringExtra("updateTime");
        coverUrl = getIntent().getStringExtra("cover");
        videoType = getIntent().getStringExtra("type");
        seekTo = getIntent().getIntExtra("seekTo", 0);

        // Shared by the cover and avatar loads: the head_portrait image is shown while loading and
        // on error, and the picture is center-cropped.
        requestOptions = new RequestOptions().placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
        // Glide.with(this) ties the image requests to this activity's lifecycle.
        glideManager = Glide.with(this);

        backButton = (ImageView) findViewById(R.id.picture_left_back);
        contentView = (TextView) findViewById(R.id.tv_cicle_preview_video_content);
        timeView = (TextView) findViewById(R.id.tv_cicle_preview_video_time);
        nicknameView = (TextView) findViewById(R.id.tv_cicle_preview_video_nickname);
        headImageView = (RoundedImageView) findViewById(R.id.iv_cicle_preview_video_head);
        videoView = (DemoQSVideoView) findViewById(R.id.dq_cicle_preview_video);
        // Nothing is set up or played unless both the path and the cover URL are non-empty, so a
        // video without a cover leaves the player idle.
        if (!CommonUtils.isEmpty(videoPath) && !CommonUtils.isEmpty(coverUrl)) {
            videoView.setUp(videoPath, new Object[]{""});
            glideManager.load(coverUrl).apply(requestOptions).into(videoView.getCoverImageView());
            // For type "1" the openCache() call is skipped.
            if(!"1".equals(videoType)) {
                videoView.openCache();
            }

            videoView.setAspectRatio(0);
            videoView.play();
            // seekTo receives the start position from the "seekTo" extra.
            videoView.seekTo(seekTo);
        }
        if (!CommonUtils.isEmpty(nickname)) {
            nicknameView.setText(nickname);
        }
        if (!CommonUtils.isEmpty(headImageUrl)) {
            glideManager.load(headImageUrl).apply(requestOptions).into(headImageView);
        }
        if (!CommonUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!CommonUtils.isEmpty(updateTime)) {
            timeView.setText(updateTime);
        }
        playButton = (ImageView) findViewById(R.id.iv_play);

        // The separate play button is always hidden, leaving playback to the player started above.
        playButton.setVisibility(View.GONE);

        // Only the back button gets a listener, and onClick finishes the activity only for that
        // id.
        backButton.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // quitWindowFloat() runs only while isWindowFloatMode() holds; release() runs on every destroy, before super.onDestroy.
        if (videoView.isWindowFloatMode()) {
            videoView.quitWindowFloat();
        }
        videoView.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.picture_left_back) {
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapper passes every lookup other than "audio" through to newBase unchanged.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if ("audio".equals(name))//音频服务改由应用上下文获取
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // While onBackPressed() holds, back never finishes the activity: it only moves the task to the
        // background, and only if isWindowFloatMode() also holds. Otherwise back behaves normally.
        if (videoView.onBackPressed())
        {
            if (videoView.isWindowFloatMode())
                moveTaskToBack(true);
        } else
            super.onBackPressed();
    }
}
