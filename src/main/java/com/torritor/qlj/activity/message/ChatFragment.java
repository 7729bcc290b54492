/*
 * Shows one chat from the Hyphenate chat SDK and sends text into it. initData opens the
 * conversation named by the arguments and copies its messages into a list. initView wraps that
 * same list in an adapter, and each send refills the list from the conversation and redraws it.
 * initView reads fields that initData sets, so initData has to run first.
 */
package com.torritor.qlj.activity.message;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat with the account in the "userId" argument ("username" is its nickname): the messages,
 * oldest first, and a text input that sends.
 */
public class ChatFragment extends BaseFragment {

    private View view;
    private String toChatUsername;
    private String toNickname;
    private EMConversation conversation;
    /**
     * This backing list is shared with messageAdapter. Its contents are replaced in place so the
     * adapter keeps pointing at the same list.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private ArrayAdapter<EMMessage> messageAdapter;
    private ListView messageList;
    private EditText inputText;

    @Override
    public View createView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_chat, null);
        return view;
    }

    @Override
    public void initData() {
        toChatUsername = getArguments().getString("userId");
        toNickname = getArguments().getString("username");
        conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        messages.addAll(conversation.getAllMessages());
    }

    @Override
    public void initView() {
        ((TextView) view.findViewById(R.id.tv_base_title)).setText(toNickname);
        messageList = view.findViewById(R.id.message_list);
        inputText = view.findViewById(R.id.et_sendmessage);
        // The layout id is 0 because getView inflates ease_row_message itself. Each row's root
        // must be a LinearLayout, as the cast below requires.
        messageAdapter = new ArrayAdapter<EMMessage>(getActivity(), 0, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_message, parent, false);
                }
                EMMessage message = getItem(position);
                TextView content = convertView.findViewById(R.id.tv_chatcontent);
                // Every message is read as a text message, so a message with another body type
                // fails this cast.
                content.setText(((EMTextMessageBody) message.getBody()).getMessage());
                ((LinearLayout) convertView).setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
                return convertView;
            }
        };
        messageList.setAdapter(messageAdapter);
        // Scrolls to the last row so the newest message is in view.
        messageList.setSelection(messages.size() - 1);
    }

    @Override
    public void initListener() {
        view.findViewById(R.id.iv_base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputText.getText().toString();
                // Only input with visible characters is sent, but the untrimmed text is what goes
                // out. For example, "  hi " is sent with its spaces, while "   " sends nothing and
                // stays in the box.
                if (text.trim().length() > 0) {
                    sendTextMessage(text);
                    inputText.setText("");
                }
            }
        });
    }

    /** Sends the text; the message carries both sides' names and avatars for the chat list. */
    private void sendTextMessage(String text) {
        AppPreferences preferences = AppPreferences.getInstance();
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        message.setAttribute("from_username", preferences.getUserName());
        message.setAttribute("from_headportrait", preferences.getHeadPortrait());
        message.setAttribute("to_username", toNickname);
        EMClient.getInstance().chatManager().sendMessage(message);
        // The list is rebuilt from the conversation rather than appending the new message, so the
        // rows match what the conversation holds after the send.
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        messageAdapter.notifyDataSetChanged();
        messageList.setSelection(messages.size() - 1);
    }

    public void onBackPressed() {
        getActivity().finish();
    }
}
