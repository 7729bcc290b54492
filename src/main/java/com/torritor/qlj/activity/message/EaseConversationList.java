/*
 * A ListView that owns the conversations it shows. init builds a ChatHistoryAdapter over that list
 * with the app's text colours, and refresh replaces the list's contents in place so the same
 * adapter redraws them. refresh and getItem both use the adapter, so init must be called first.
 */
package com.torritor.qlj.activity.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.torritor.qlj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of chats, one row per conversation with its last message.
 */
public class EaseConversationList extends ListView {

    public interface MessageDigestProvider {
        String getMessageText(EMMessage lastMessage);
    }

    private final List<EMConversation> conversations = new ArrayList<>();
    private ChatHistoryAdapter adapter;

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Appends rather than replaces, so it is meant to be called once; later updates go through
     * refresh.
     */
    public void init(List<EMConversation> conversationList) {
        conversations.addAll(conversationList);
        adapter = new ChatHistoryAdapter(getContext(), 0, conversations);
        adapter.setNameColor(getResources().getColor(R.color.text_main));
        adapter.setMessageColor(getResources().getColor(R.color.text_hint));
        adapter.setTimeColor(getResources().getColor(R.color.text_hint));
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return adapter.getConversation(position);
    }

    public void refresh(List<EMConversation> conversationList) {
        conversations.clear();
        conversations.addAll(conversationList);
        adapter.notifyDataSetChanged();
    }
}
