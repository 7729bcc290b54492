/*
 * Decides at launch whether to open the welcome guide or to wait and then open the tab host. The
 * delayed jump and the skip button both go through openTabHost, which cancels the pending post and
 * starts the tab host only while this screen is not finishing, so the tab host opens once.
 * onDestroy drops the post so the jump cannot fire after the splash is gone.
 */
package com.torritor.qlj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.AppPreferences;
import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;

/**
 * The launcher splash. On the first open it hands over to the welcome guide; afterwards it opens
 * the tab host after the splash, or at once on skip.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tv_welcome_page)
    ImageView tv_welcom_page;
    @BindView(R.id.tv_tiaoguo)
    TextView tv_tiaoguo;

    /**
     * How long the splash stays before the tab host opens on its own: 3000 ms, i.e. three seconds.
     */
    private static final long SPLASH_MILLIS = 3000;

    private final Handler handler = new Handler();
    /**
     * Kept in a field so that openTabHost and onDestroy can remove this exact instance, because
     * removeCallbacks matches the Runnable by identity.
     */
    private final Runnable openTabHost = new Runnable() {
        @Override
        public void run() {
            openTabHost();
        }
    };

    @Override
    public void initParams(Bundle arg) {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        tv_tiaoguo.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The flag defaults to true when nothing is stored, so on a fresh install the guide opens
        // and no delayed jump is posted.
        if (AppPreferences.getWelcomePageFlag(this, AppPreferences.FIRST_OPEN_KEY, true)) {
            startActivity(new Intent(this, WelcomeGuideActivity.class));
            finish();
        } else {
            handler.postDelayed(openTabHost, SPLASH_MILLIS);
        }
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.tv_tiaoguo) {
            openTabHost();
        }
    }

    private void openTabHost() {
        // Cancelling first means a skip tap cannot be followed by the timer opening a second tab
        // host. The isFinishing check covers a call that comes after finish() has already run.
        handler.removeCallbacks(openTabHost);
        if (!isFinishing()) {
            startActivity(new Intent(this, MainActivityTabHost.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending jump, for example when the user leaves during the three seconds, so
        // no tab host starts from a destroyed screen.
        handler.removeCallbacks(openTabHost);
        super.onDestroy();
    }
}
