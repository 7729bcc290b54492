package com.torritor.qlj.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Turns a message text into the spannable the chat rows show. The app has no emoji images, so
 * emoji codes stay as they were typed.
 */
public class EmojiTextParser {

    public static Spannable parse(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
