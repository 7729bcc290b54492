/*
 * Shows a web page in a WebView under a title bar. One of several static launchers starts it, each
 * putting the title and the URL into the intent extras. The setup in initListener needs the views
 * bound in initParams, so initParams must run first. That setup turns on JavaScript, exposes this
 * activity to page scripts under the name "message", loads the URL and routes link navigation
 * through a WebViewClient. Decoded links that start with "share" open a share dialog, links that
 * start with "login" call the page's getUserId with the stored user id, and any other link loads
 * in the same WebView. Back steps through the page history before closing the activity.
 */
package com.torritor.qlj.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.app.net.AppPreferences;
import com.torritor.qlj.view.ShareDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 网页展示页
 */
public class WebViewActivity extends BaseActivity {
    /**
     * The views are filled by ButterKnife.bind in initParams and stay null until then.
     */
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;

    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;

    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;


    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;

    @BindView(R.id.wv)
    WebView web;
    String title;
    /**
     * The URL from the intent extra at first; the Lollipop navigation callback later overwrites it
     * with each decoded link.
     */
    String url;
    private static final String CACHE_DIR = "/webcache";
    private boolean loaded = false;

    private String userId;


    /**
     * These are static, so the launchers can set them before an instance exists. They are shared
     * by all instances and keep their values until a launcher sets them again.
     */
    private static String shareType = "1";              //分享类型
    private static String shareImage;                   //图片链接
    private static String shareLink;                    //链接
    private static String shareIcon;                    //分享来源图片链接
    private static String shareExtraTitle;              //分享标题
    private static String shareExtraText;               //分享描述
    private static String shareSubtitle;                //分享子标题
    private static String shareTag;                     //分享标签
    private static String shareSource;                  //分享品牌
    private static String shareTarget;                  //分享圈子
    private static String shareText;                    //分享文件
    private static String shareExtra;                   //分享标识符
    /**
     * Chosen in shareToWeixin from the button that was tapped.
     */
    private SHARE_MEDIA shareMedia;

    private AppPreferences userSession;
    private String[] shareParams;


    public static void start(Context context, String name, String path) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // NEW_TASK lets callers start this activity from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", name);
        intent.putExtra("url", path);
        context.startActivity(intent);
    }

    public static void startWithType(Context context, String name, String path, String type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", name);
        intent.putExtra("url", path);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    public static void startWithIntent(Intent intent, Context context, String name, String path) {
        Intent secondIntent = new Intent(context, WebViewActivity.class);
        secondIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        secondIntent.putExtra("title", name);
        secondIntent.putExtra("url", path);
        // startActivities stacks the intents in order, so the caller's intent sits beneath this
        // page. Pressing back from here returns to that intent's screen.
        context.startActivities(new Intent[]{intent, secondIntent});
    }

    public static void startWithShareInfo(Context context, String name, String path, String text, String type,
                                          String image, String link, String icon, String extraTitle, String extraText) {
        // The share values go into static fields, not into the intent, and this instance never
        // reads them.
        shareText = text;
        shareType = type;
        shareImage = image;
        shareLink = link;
        shareIcon = icon;
        shareExtraTitle = extraTitle;
        shareExtraText = extraText;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", name);
        intent.putExtra("url", path);
        context.startActivity(intent);
    }

    public static void startWithShareOptions(Context context, String name, String path, String subtitle, String tag, String source, String target, String extra) {
        shareSubtitle = subtitle;
        shareTarget = target;
        shareTag = tag;
        shareSource = source;
        shareExtra = extra;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", name);
        intent.putExtra("url", path);
        context.startActivity(intent);
    }

    public static void startWithShareType(Context context, String name, String path, String type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        shareType = type;
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", name);
        intent.putExtra("url", path);
        context.startActivity(intent);
    }


    /*********************
     * 数据加载
     ********************/
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetworkRestored() {

    }

    /*******************
     * 点击事件
     ******************/
    @Override
    public void onClickEvent(View v) {
        // The title bar's back arrow acts like the back key: it goes back in the page history, and
        // closes the activity when there is none.
        switch (v.getId()) {
            case R.id.iv_base_back:
                Log.e("aaaaa", web.canGoBack() + "=====");
                if (web.canGoBack()) {
                    web.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    finish();
                }
                break;
        }
    }

    /************************
     * 动态数据获取
     **********************/
    @Override
    public void initParams(Bundle params) {
        // setContentView must come before ButterKnife.bind, or the bound fields would find no
        // views.
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

    }

    /**********************事件加载*******************************/
    @Override
    public void initListener() {
        // The user id read here is what later gets passed into the page when a "login" link is
        // followed.
        userSession = AppPreferences.getInstance();
        /*****************返回按钮*********************************************************/
        ivBaseBack.setOnClickListener(this);
        /********获取标题************************************************************/
        title = getIntent().getStringExtra("title");
        // If CommonUtils.isEmpty reports the title as empty, the title view keeps the text from
        // the layout.
        if (!CommonUtils.isEmpty(title)) {
            tvBaseTitle.setText(title);
        }

        //字体加粗
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        /***************获取链接*************************/
        url = getIntent().getStringExtra("url");
        /**********************WebView设置**************************/
        WebSettings settings = web.getSettings();

        userId = userSession.getUserId();
        Log.i("qaz", "initView: " + userId);

        settings.setJavaScriptEnabled(true);

        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(false);             //不支持缩放
        settings.setBuiltInZoomControls(false);     //不使用内置缩放控件
        settings.setDisplayZoomControls(false);     //不显示缩放按钮

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        settings.setUseWideViewPort(true);
        // Public methods of this activity marked @JavascriptInterface, here only hello, can be
        // called from page script as message.hello(...).
        web.addJavascriptInterface(this, "message");
        web.setWebChromeClient(new WebChromeClient());


        // If the URL is missing or empty, nothing loads and the WebView stays blank.
        if (!CommonUtils.isEmpty(url)) {
            web.loadUrl(url);
        }


        web.setWebViewClient(new WebViewClient() {

            // Link handling for Lollipop and later. The link is URL-decoded and then matched by
            // its prefix.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Log.i("qaz", "shouldOverrideUrlLoading:2" + request.getUrl().toString());
                    try {
                        url = URLDecoder.decode(request.getUrl().toString(), "UTF-8");
                        if (url.startsWith("share")) {
                            // The regex "\\::" matches a literal "::", so "share::a::b::c" splits
                            // into ["share", "a", "b", "c"].
                            String[] shareParts = url.split("\\::");
                            showShareDialog(shareParts);
                            return true;
                        } else if (url.startsWith("login")) {
                            // The id is put into the script text without quotes. For example, id
                            // 42 runs getUserId(42) in the page.
                            web.loadUrl("javascript:getUserId(" + userId + ")");
                            return true;
                        }
                    } catch (UnsupportedEncodingException e) {
                        // If decoding fails, returning false lets the WebView load the link
                        // itself.
                        return false;
                    }
                } else {
                    try {
                        url = URLDecoder.decode(request.toString(), "UTF-8");
                        Log.i("qaz", "shouldOverrideUrlLoading: " + url);
                        if (url.startsWith("share")) {
                            String[] shareParts = url.split("\\::");
                            showShareDialog(shareParts);
                            return true;
                        } else if (url.startsWith("login")) {
                            web.loadUrl("javascript:getUserId(" + userId + ")");
                            return true;
                        }
                    } catch (UnsupportedEncodingException e) {
                        return false;
                    }
                }
                // Ordinary links are loaded in this WebView, and returning true stops the default
                // handling.
                web.loadUrl(request.getUrl().toString());
                return true;
            }


            //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("qaz", "shouldOverrideUrlLoading:3");
                String str;
                try {
                    str = URLDecoder.decode(url, "UTF-8");
                    if (str.startsWith("share")) {
                        String[] shareParts = str.split("\\::");        //share::NULL::www.baidu.com::标题???
                        showShareDialog(shareParts);
                        return true;
                    } else if (str.startsWith("login")) {
                        web.loadUrl("javascript:getUserId(" + userId + ")");
                        return true;
                    }

                } catch (UnsupportedEncodingException e) {
                    return false;
                }
                web.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }
        });


        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A repeat count of zero means a held back key steps back only once. Returning
                // false when there is no history passes the key on to onKeyDown.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (web != null) {
                        if (web.canGoBack()) {
                            web.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key either goes back one page or, when there is no history left, finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (web.canGoBack()) {
                web.goBack();
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clients and the script bridge are detached, and the cache (disk files included,
        // because of true) is cleared first. destroy() comes last because the WebView cannot be
        // used after it.
        web.setWebChromeClient(null);
        web.setWebViewClient(null);
        web.getSettings().setJavaScriptEnabled(false);
        web.clearCache(true);
        web.removeJavascriptInterface("message");
        web.destroy();


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * i = 1 picks WEIXIN and i = 2 picks WEIXIN_FAVORITE; any other value keeps the previous
     * shareMedia. Parts after the prefix are passed in the order third, fourth, second. For
     * example, "share::x::y::z" passes y, z, x.
     */
    private void shareToWeixin(String[] split, int i) {
        if (i == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (i == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_FAVORITE;
        }
        // A link with fewer than four "::" parts shares nothing.
        if (split.length < 4) {
            return;
        }
        Log.i("qaz", "==2=== " + split[0]);
        Log.i("qaz", "==2=== " + split[1]);
        Log.i("qaz", "==2=== " + split[2]);
        Log.i("qaz", "==2=== " + split[3]);
        ShareUtil.share(WebViewActivity.this, split[2], split[3], split[1], shareMedia);
    }

    /**
     * Both buttons check for the WEIXIN client before sharing and show a toast if it is not
     * installed. Taps on other buttons do nothing.
     */
    private void showShareDialog( final String[] split) {
        final ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
            @Override
            public void onShareClick(int id) {
                switch (id) {
                    case R.id.imgbtn_share_weixin: //微信好友
                        boolean isWeiXinInstall = UMShareAPI.get(WebViewActivity.this).isInstall(WebViewActivity.this, SHARE_MEDIA.WEIXIN);
                        if (isWeiXinInstall) {
                            shareToWeixin(split, 1);
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.imgbtn_share_friends: //朋友圈
                        if (UMShareAPI.get(WebViewActivity.this).isInstall(WebViewActivity.this, SHARE_MEDIA.WEIXIN)) {

                            shareToWeixin(split, 2);
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        shareDialog.show();
    }




    /**
     * Only methods with this annotation can be reached through the "message" bridge. This one logs
     * the name it is given and shows a toast.
     */
    @JavascriptInterface
    public void hello(String name) {
        Log.i("qaz", "hello: " + name);
        CommonUtils.showToast("JS调用了Android的hello方法");
    }
}
