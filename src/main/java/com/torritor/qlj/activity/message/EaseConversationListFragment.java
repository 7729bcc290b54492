/*
 * Builds the chat list from the Hyphenate chat manager. loadConversationList keeps only
 * conversations that hold messages and orders them newest first, and initView hands that list to
 * EaseConversationList. onResume rebuilds the list, so changes made while a chat was open appear
 * on return. Tapping a row starts ChatActivity for that conversation.
 */
package com.torritor.qlj.activity.message;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseFragment;
import com.torritor.qlj.easeui.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The user's chats, the latest first; a row opens its chat.
 */
public class EaseConversationListFragment extends BaseFragment {

    private View view;
    private EaseConversationList conversationListView;
    private TextView emptyView;

    @Override
    public View createView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_conversation_list, null);
        return view;
    }

    @Override
    public void initView() {
        ((TextView) view.findViewById(R.id.tv_base_title)).setText("消息");
        conversationListView = view.findViewById(R.id.list);
        emptyView = view.findViewById(R.id.tv_conversation_empty);
        // The ListView shows this view whenever its adapter has no rows, which happens when no
        // conversation has messages.
        conversationListView.setEmptyView(emptyView);
        conversationListView.init(loadConversationList());
    }

    @Override
    public void initListener() {
        view.findViewById(R.id.iv_base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The conversation id is passed as both "userId" and "to_user_id", and the
                // nickname from UserInfoUtils as "username". "userId" and "username" are the keys
                // ChatFragment reads from its arguments.
                String chatId = conversationListView.getItem(position).conversationId();
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("userId", chatId);
                intent.putExtra("username", UserInfoUtils.getUserInfo(chatId));
                intent.putExtra("to_user_id", chatId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        conversationListView.refresh(loadConversationList());
    }

    /** The conversations that hold messages, the one with the latest message first. */
    private List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Empty conversations are left out, so they neither appear as rows nor enter the sort
            // by last-message time.
            if (conversation.getAllMsgCount() != 0) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // Comparing b against a sorts in descending order: with last-message times 100 and
                // 200, the conversation at 200 comes first.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        return list;
    }
}
