package com.torritor.qlj.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.text.ParseException;

/**
 * Base of the app's screens: onCreate runs initParams, initView, initListener and initData in
 * that order, and clicks on views that use this screen as listener go to onClickEvent.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initParams(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    public abstract void initParams(Bundle arg);

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    public abstract void onNetworkRestored();

    public abstract void onClickEvent(View view) throws ParseException;

    @Override
    public void onClick(View v) {
        try {
            onClickEvent(v);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the status bar.
     */
    public void setStatusBarVisible(boolean visible) {
        if (visible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Colours the status bar; dark asks for dark status bar icons.
     */
    public void setStatusBarStyle(boolean dark, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Lays the content under the status bar (true) or below it.
     */
    public void setFullScreen(boolean fullScreen) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(fullScreen ? flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                : flags & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Makes the status bar translucent or opaque.
     */
    public void setTranslucentStatus(boolean translucent) {
        if (translucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
