/*
 * Hosts the conversation list. initParams inflates a layout that has a container and adds a new
 * EaseConversationListFragment to it, passing the launching intent's extras as the fragment's
 * arguments. Apart from initListener, which fetches the shared AppPreferences instance into
 * sessionManager, the callbacks do nothing.
 */
package com.torritor.qlj.activity.message;

import android.os.Bundle;
import android.view.View;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.app.net.AppPreferences;

import java.text.ParseException;

public class ActivityEaseConversationList extends BaseActivity {

    private AppPreferences sessionManager;
    private EaseConversationListFragment conversationFragment;

    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_ease_conversation_list);
        setStatusBarVisible(true);
        setStatusBarStyle(true, getResources().getColor(R.color.top_bar_normal_bg));

        conversationFragment = new EaseConversationListFragment();
        // The fragment receives the same extras bundle, so whatever the caller put into the intent
        // reaches the list fragment unchanged.
        conversationFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, conversationFragment).commit();

    }

    @Override
    public void initListener() {
        sessionManager = AppPreferences.getInstance();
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
}
