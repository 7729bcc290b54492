// Stand-in for Umeng share and sign-in (com.umeng.socialize.UMShareAPI). There is no WeChat client
// here: a platform counts as installed when the system property "umeng.<platform>.openid" is set,
// and sign-in answers with the identity those properties give
// (umeng.weixin.openid, .unionid, .name, .gender, .iconurl).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    private static String setting(SHARE_MEDIA platform, String key) {
        return System.getProperty("umeng." + platform.name().toLowerCase() + "." + key);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return setting(platform, "openid") != null;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String openid = setting(platform, "openid");
        if (openid == null) {
            listener.onError(platform, 2, new IllegalStateException(platform + " is not installed"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid);
        data.put("uid", openid);
        data.put("access_token", "token-" + openid);
        for (String key : new String[]{"unionid", "name", "gender", "iconurl"}) {
            String value = setting(platform, key);
            data.put(key, value == null ? "" : value);
        }
        listener.onComplete(platform, 2, data);
    }
}
