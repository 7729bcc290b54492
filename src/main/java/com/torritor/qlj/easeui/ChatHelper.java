package com.torritor.qlj.easeui;

import android.app.NotificationManager;
import android.content.Context;

import com.torritor.qlj.base.BaseApplication;
import com.torritor.qlj.easeui.domain.AvatarStyle;

/**
 * The app's chat settings: the avatar style of the conversation rows and the notifier of new
 * messages.
 */
public class ChatHelper {

    private static ChatHelper instance;

    private final Notifier notifier = new Notifier();
    private AvatarStyle avatarStyle;

    public static synchronized ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    /** null keeps the avatars as the row layout draws them. */
    public AvatarStyle getAvatarStyle() {
        return avatarStyle;
    }

    /**
     * Tells of new chat messages in the status bar.
     */
    public static class Notifier {
        static final int NOTIFY_ID = 0x0341;

        /** Clears the new-message notification, as when a chat comes to the front. */
        public void reset() {
            NotificationManager manager = (NotificationManager) BaseApplication.getInstance()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(NOTIFY_ID);
        }
    }
}
