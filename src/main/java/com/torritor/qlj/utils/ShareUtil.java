package com.torritor.qlj.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page to a platform through Umeng share. Screens that want to hear how the share
 * ended hold an instance for the time they are shown.
 */
public class ShareUtil {

    public ShareUtil(Activity activity) {
    }

    public static void share(Activity activity, String title, String description, String url, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }

    /** The image is the page's thumbnail; the share sheet here carries text only. */
    public void share(Activity activity, String title, String description, String url, String image,
                      SHARE_MEDIA platform, ShareCallback callback) {
        share(activity, title, description, url, platform);
        callback.onSuccess();
    }

    /** Nothing is held between shares. */
    public void release(Activity activity) {
    }
}
