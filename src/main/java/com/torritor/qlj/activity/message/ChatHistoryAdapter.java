package com.torritor.qlj.activity.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.torritor.qlj.R;
import com.torritor.qlj.easeui.ChatHelper;
import com.torritor.qlj.easeui.domain.AvatarStyle;
import com.torritor.qlj.easeui.helper.MentionHelper;
import com.torritor.qlj.easeui.utils.EmojiTextParser;
import com.torritor.qlj.easeui.utils.MessageDigestHelper;
import com.torritor.qlj.easeui.utils.UserInfoUtils;
import com.torritor.qlj.easeui.widget.EaseImageView;
import com.app.net.AppPreferences;
import com.torritor.qlj.view.CircleCropTransform;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * conversation list adapter
 */
public class ChatHistoryAdapter extends ArrayAdapter {

    /**
     * Rows are bound in recycled views, so anything getView does not set for a row keeps the value
     * from the row previously shown in that view.
     */
    private static final String TAG = "ChatAllHistoryAdapter";
    /**
     * This is the same list handed to super, so clearing or refilling it changes what getCount and
     * getConversation return.
     */
    private List<EMConversation> conversations;
    private ConversationFilter conversationFilter;
    /**
     * Holds the full, unfiltered list. An empty filter prefix restores it, and every
     * notifyDataSetChanged not caused by filtering copies it again from conversations.
     */
    private List<EMConversation> allConversations;
    /**
     * Set by publishResults just before its own notifyDataSetChanged call, so that call keeps the
     * full list instead of copying the filtered subset over it; that call then clears the flag.
     */
    private boolean filtering;
    private EaseConversationList.MessageDigestProvider lastMessageProvider;

    protected int primaryColor;
    protected int secondaryColor;
    protected int timeColor;

    /**
     * Takes its initial copy of the full list here. Later changes to objects reach that copy only
     * through notifyDataSetChanged.
     */
    public ChatHistoryAdapter(Context context, int resource,
                          List objects) {
        super(context, resource, objects);
        conversations = objects;
        allConversations = new ArrayList<EMConversation>();
        allConversations.addAll(conversations);
    }

    public int getCount() {
        return conversations.size();
    }

    public Object getItem(int position) {
        return getConversation(position);
    }

    /**
     * Returns null for any position at or past the end of the list.
     */
    public EMConversation getConversation(int position) {
        if (position < conversations.size()) {
            return conversations.get(position);
        }
        return null;
    }

    /**
     * Ids are positions, so they change whenever the list is filtered or reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
        }

        // The holder is kept in the view's tag, so the findViewById lookups run once per inflated
        // row.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.unreadView = (TextView) convertView.findViewById(R.id.unread_msg_number);
            holder.messageView = (TextView) convertView.findViewById(R.id.message);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            holder.stateView = convertView.findViewById(R.id.msg_state);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.list_itease_layout);
            holder.mentionedView = (TextView) convertView.findViewById(R.id.mentioned);
            convertView.setTag(holder);
        }
        // change item style
        holder.itemLayout.setBackgroundResource(R.drawable.ease_mm_listitem);

        EMConversation conversation = getConversation(position);

        // get conversation id
        String conversationId = conversation.conversationId();

        // Only group rows can show the mention badge; the other branches hide it.
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            // show group conversation name
            String groupId = conversation.conversationId();
            if (MentionHelper.getInstance().hasMention(groupId)) {
                holder.mentionedView.setVisibility(View.VISIBLE);
            } else {
                holder.mentionedView.setVisibility(View.GONE);
            }
            holder.avatarView.setImageResource(R.mipmap.ease_group_icon);
            EMGroup group = EMClient.getInstance().groupManager().getGroup(conversationId);
            // Falls back to the raw conversation id when the group is not known locally.
            holder.nameView.setText(group != null ? group.getGroupName() : conversationId);
        } else if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
            holder.avatarView.setImageResource(R.mipmap.ease_group_icon);
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(conversationId);
            // Falls back to the id when the room is unknown or its name is empty.
            holder.nameView.setText(room != null && !TextUtils.isEmpty(room.getName()) ? room.getName() : conversationId);
            holder.mentionedView.setVisibility(View.GONE);
        } else {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.ease_default_avatar)
                    .error(R.mipmap.ease_default_avatar)
                    .transform(new CircleCropTransform());
            holder.mentionedView.setVisibility(View.GONE);
            // single chat: show the other side's avatar and name from the last message's attributes
            if (conversation.getLastMessage().getFrom().equals("torritor_" + AppPreferences.getInstance().getUserId())){
                Glide.with(getContext()).load(conversation.getLastMessage().getStringAttribute("to_headportrait", ""))
                        .apply(options)
                        .into(holder.avatarView);
                holder.nameView.setText(conversation.getLastMessage().getStringAttribute("to_username", ""));
            }else {
                Glide.with(getContext()).load(conversation.getLastMessage().getStringAttribute("from_headportrait", ""))
                        .apply(options)
                        .into(holder.avatarView);
                holder.nameView.setText(conversation.getLastMessage().getStringAttribute("from_username", ""));
            }
        }
        AvatarStyle avatarStyle = ChatHelper.getInstance().getAvatarStyle();
        // Only an EaseImageView takes the style. A zero in any field leaves that property as it
        // is, and any non-zero shape selects shape type 1.
        if(avatarStyle != null && holder.avatarView instanceof EaseImageView) {
            EaseImageView avatarImage = (EaseImageView) holder.avatarView;
            if(avatarStyle.getShape() != 0) {
                avatarImage.setShapeType(1);
            }
            if(avatarStyle.getBorderWidth() != 0) {
                avatarImage.setBorderWidth(avatarStyle.getBorderWidth());
            }
            if(avatarStyle.getBorderColor() != 0) {
                avatarImage.setBorderColor(avatarStyle.getBorderColor());
            }
            if(avatarStyle.getRadius() != 0) {
                avatarImage.setRadius(avatarStyle.getRadius());
            }
        }

        if (conversation.getUnreadMsgCount() > 0) {
            // show unread message count
            holder.unreadView.setText(String.valueOf(conversation.getUnreadMsgCount()));
            holder.unreadView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, so the badge keeps its space in the row.
            holder.unreadView.setVisibility(View.INVISIBLE);
        }

        // With no messages, the message, time and failure views are not set here.
        if (conversation.getAllMsgCount() != 0) {
            // show the content of latest message
            EMMessage lastMessage = conversation.getLastMessage();
            String content = null;
            if (lastMessageProvider != null) {
                content = lastMessageProvider.getMessageText(lastMessage);
            }
            // The emoji-parsed digest is set first. A non-null provider text then replaces it as
            // plain text.
            holder.messageView.setText(EmojiTextParser.parse(getContext(), MessageDigestHelper.getDigest(lastMessage, getContext())), TextView.BufferType.SPANNABLE);
            if (content != null) {
                holder.messageView.setText(content);
            }

            holder.timeView.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The failure marker appears only for a message this user sent whose status is FAIL.
            if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                holder.stateView.setVisibility(View.VISIBLE);
            } else {
                holder.stateView.setVisibility(View.GONE);
            }

        }
        // Colors are applied on every bind. Text sizes below are applied in pixels, and only when
        // non-zero; a size of 0 keeps the layout's size.
        holder.nameView.setTextColor(primaryColor);
        holder.messageView.setTextColor(secondaryColor);
        holder.timeView.setTextColor(timeColor);

        //set property
        if(primaryTextSize != 0)
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, primaryTextSize);
        if(secondaryTextSize != 0)
            holder.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondaryTextSize);
        if(timeTextSize != 0)
            holder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize);

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Keeps the filtered subset from overwriting the full list. Example: a filter leaves 3 of
        // 10 rows and notifies; the copy still holds 10.
        if(!filtering){
            allConversations.clear();
            allConversations.addAll(conversations);
        }else{
            filtering = false;
        }
    }

    @Override
    public Filter getFilter() {
        // Created once and bound to the live conversations list, which publishResults also
        // rewrites.
        if(conversationFilter == null){
            conversationFilter = new ConversationFilter(conversations);
        }
        return conversationFilter;
    }

    /**
     * set primary text color
     *
     * @param color
     */
    public void setNameColor( int color ) {
        this.primaryColor = color;
    }

    /**
     * set second text color
     *
     * @param color
     */
    public void setMessageColor( int color ) {
        this.secondaryColor = color;
    }



    /**
     * set time text color
     * @param color
     */
    public void setTimeColor(int color) {
        this.timeColor = color;
    }

    /**
     * set primary text size
     *
     * @param size
     */
    protected int primaryTextSize;

    public void setNameTextSize(int size) {
        this.primaryTextSize = size;
    }

    /**
     * set secondary text size
     *
     * @param size
     */
    protected int secondaryTextSize;

    public void setMessageTextSize(int size) {
        this.secondaryTextSize = size;
    }

    /**
     * set time text size
     * @param timeTextSize
     */
    public void setTimeTextSize(float timeTextSize) {
        this.timeTextSize = timeTextSize;
    }
    protected float timeTextSize;

    public void setLastMessageProvider(EaseConversationList.MessageDigestProvider provider) {
        lastMessageProvider = provider;
    }

    private static class ViewHolder {
        /** who you chat with */
        TextView nameView;
        /** last message */
        TextView messageView;
        /** time the message sent */
        TextView timeView;
        /** number of unread message */
        TextView unreadView;
        /** avatar */
        ImageView avatarView;
        /** status of last message */
        View stateView;
        /** layout*/
        RelativeLayout itemLayout;

        TextView mentionedView;
    }

    /**
     * Matches a conversation when its name, or any space-separated word in it, starts with the
     * prefix. Matching is case-sensitive. performFiltering runs off the UI thread; publishResults
     * runs on it.
     */
    private class ConversationFilter extends Filter {
        List<EMConversation> mOriginalValues = null;

        public ConversationFilter(List<EMConversation> mList) {
            mOriginalValues = mList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (mOriginalValues == null) {
                mOriginalValues = new ArrayList<EMConversation>();
            }
            // An empty or null prefix brings back the full list.
            if (prefix == null || prefix.length() == 0) {
                results.values = allConversations;
                results.count = allConversations.size();
            } else {
                // After an earlier filter, mOriginalValues refers to the shrunk live list. When
                // the full list is larger, the search switches to it, so a new prefix can find
                // rows the earlier filter dropped. Example: 10 rows, "a" leaves 3, then "b"
                // searches all 10.
                if(allConversations.size() > mOriginalValues.size()){
                    mOriginalValues = allConversations;
                }
                String prefixString = prefix.toString();
                final int count = mOriginalValues.size();
                final ArrayList<EMConversation> newValues = new ArrayList<EMConversation>();

                for (int i = 0; i < count; i++) {
                    final EMConversation value = mOriginalValues.get(i);
                    String username = value.conversationId();

                    // group conversations are matched by group name
                    EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
                    // Groups are matched by group name. All other conversations are matched by
                    // conversation id.
                    if (group != null) {
                        username = group.getGroupName();
                    } else {
                        UserInfoUtils.getUserInfo(username);
                    }

                    // First match against the whole, non-splitted value
                    if (username.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        // A leading space yields an empty first word, which matches only an empty
                        // prefix, and that case never reaches here.
                        final String[] words = username.split(" ");
                        final int wordCount = words.length;

                        // Start at index 0, in case the name starts with space(s)
                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Empties and refills the shared list. A non-empty result marks the notify as caused
            // by filtering. An empty result invalidates instead, which leaves the full list and
            // the flag unchanged.
            conversations.clear();
            if (results.values != null) {
                conversations.addAll((List<EMConversation>) results.values);
            }
            if (results.count > 0) {
                filtering = true;
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

}
