package com.torritor.qlj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.torritor.qlj.activity.login.ActivityLogin;
import com.torritor.qlj.base.BaseApplication;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens.
 */
public class CommonUtils {

    private static long lastClickTime;

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * A mainland mobile number: eleven digits starting with 13 to 19.
     */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static void showToast(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * The login gate: opens the login screen.
     */
    public static void toLogin(Context context) {
        Intent intent = new Intent(context, ActivityLogin.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * False for a second tap within half a second of the last one, so a double tap acts once.
     */
    public static boolean isNotFastClick() {
        long now = System.currentTimeMillis();
        boolean notFast = now - lastClickTime >= 500;
        lastClickTime = now;
        return notFast;
    }

    /**
     * The image at path, or null where there is no readable image.
     */
    public static Bitmap decodeImage(String path) {
        return isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    /**
     * The file at path, or null where there is none.
     */
    public static File getFile(String path) {
        if (isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        return file.exists() ? file : null;
    }

    /**
     * True for an http(s) address, such as an image already on the server.
     */
    public static boolean isUrl(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }
}
