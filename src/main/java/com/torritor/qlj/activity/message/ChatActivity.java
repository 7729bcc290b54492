/*
 * Hosts one ChatFragment for a single conversation, identified by the "userId" extra, and exposes
 * itself through the static instance field while it is open. initParams records the user id and
 * attaches the fragment with the launching extras. onNewIntent keeps the screen for the same user,
 * but finishes and relaunches it for a different one. Back presses go to the fragment, and every
 * resume resets the chat notifier.
 */
package com.torritor.qlj.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.easeui.ChatHelper;

import java.text.ParseException;

public class ChatActivity extends BaseActivity {

    private ChatFragment chatFragment;
    /**
     * Holds the live chat screen. It is set in initParams, cleared in onDestroy of that same screen, and null when no
     * chat is open.
     */
    public static ChatActivity instance;
    String userId;
    private String draft;


    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_chat);
        setStatusBarVisible(true);
        setStatusBarStyle(true, getResources().getColor(R.color.top_bar_normal_bg));

        instance = this;
        // The launching intent must carry extras with a "userId" string, and the same bundle
        // becomes the fragment's arguments.
        userId = getIntent().getExtras().getString("userId");
        chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {


    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checking first stops an older ChatActivity that is destroyed late from clearing a newer
        // one already stored in instance.
        if (instance == this) {
            instance = null;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {

        // a different conversation restarts the activity
        String newUserId = intent.getStringExtra("userId");
        // For example, with a chat open for user A, a new intent for A keeps this screen. An
        // intent for B finishes it and starts a fresh ChatActivity with B's intent.
        if (userId.equals(newUserId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether back leaves the screen is decided entirely
        // by chatFragment.
        chatFragment.onBackPressed();


    }

    /**
     * Returns the id read in initParams, which is null until that has run.
     */
    public String getToChatUserId(){

        return userId;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The notifier is reset on every resume, after the superclass has resumed.
        ChatHelper.getInstance().getNotifier().reset();


    }
}
