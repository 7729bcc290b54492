/*
 * Lets the user compose a post of text plus either up to nine images or one video, with an
 * optional circle and location, then publishes it or re-submits an existing post. initView starts
 * a single location fix, registers the finish broadcast and, when articleId is not "show", loads
 * the existing post. Picked images are base64-encoded and uploaded at once, and their server URLs
 * collect in selectedMedia and imagePaths. A picked video instead goes through generateGifCover
 * and then uploadCover, which sets coverUrl. submitDynamic either calls publishDynamic directly
 * with a JSON image list, or fetches a token and uploads the video, after which
 * onUploadVideoSuccess publishes with the returned key. The media, circle and location fields are
 * shared state that the UI callbacks write and the publish path reads.
 */
package com.torritor.qlj.activity.richtext;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.pili.droid.shortvideo.PLShortVideoComposer;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.circle.ActivityCircleVideoPreview;
import com.torritor.qlj.activity.circle.ActivityMyCircleList;
import com.torritor.qlj.adapter.GridImageReleaseDynamicAdapter;
import com.torritor.qlj.adapter.ReleaseDynamicInfoAdapter;
import com.torritor.qlj.adapter.ReleaseDynamicLocationInfoAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.UploadImgModel;
import com.torritor.qlj.bean.qiNiuUploadTokenModel;
import com.torritor.qlj.bean.sendCommFindCoterieModel;
import com.torritor.qlj.bean.sendcommReleaseDynamicShowModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.Base64Utils;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.FullyGridLayoutManager;
import com.torritor.qlj.utils.dialog.CommonDialog;
import com.torritor.qlj.view.LoadingDialog;
import com.torritor.qlj.view.ceshi.ImagePreviewHelper;
import com.torritor.qlj.view.ceshi.SelectionAlbumConfig;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.song.videoplayer.DemoQSVideoView;
import org.song.videoplayer.PlayListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发布动态
 */
public class ActivityReleaseDynamic extends BaseActivity implements AMapLocationListener, PLUploadProgressListener, PLUploadResultListener {

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_picture)
    TextView tvBasePicture;
    @BindView(R.id.rl_activity_main)
    LinearLayout rlActivityMain;
    @BindView(R.id.et_release_dynamic_content)
    EditText etReleaseDynamicContent;
    @BindView(R.id.rl_release_dynamic_picture)
    RecyclerView rlReleaseDynamicPicture;
    @BindView(R.id.tv_release_dynamic_circle)
    TextView tvReleaseDynamicCircle;
    @BindView(R.id.rl_release_dynamic_info)
    RecyclerView rlReleaseDynamicInfo;
    @BindView(R.id.ll_release_dynamic_info)
    LinearLayout llReleaseDynamicInfo;
    @BindView(R.id.iv_release_dynamic_info_close)
    ImageView ivReleaseDynamicInfoClose;
    @BindView(R.id.tv_release_dynamic_info)
    TextView tvReleaseDynamicInfo;
    @BindView(R.id.rl_release_dynamic_circle)
    RelativeLayout rlReleaseDynamicCircle;
    @BindView(R.id.rl_release_dynamic_video)
    DemoQSVideoView qsVideoView;
    @BindView(R.id.rl_release_dynamic)
    RelativeLayout rlReleaseDynamic;
    @BindView(R.id.ll_release_dynamic_video_del)
    LinearLayout llReleaseDynamicVideoDel;
    @BindView(R.id.tv_release_dynamic_location)
    TextView tvReleaseDynamicLocation;
    @BindView(R.id.rl_release_dynamic_location)
    RelativeLayout rlReleaseDynamicLocation;
    @BindView(R.id.tv_release_dynamic_location_info)
    TextView tvReleaseDynamicLocationInfo;
    @BindView(R.id.tv_release_dynamic_location_present)
    TextView tvReleaseDynamicLocationPresent;
    @BindView(R.id.rl_release_dynamic_location_info)
    RecyclerView rlReleaseDynamicLocationInfo;
    @BindView(R.id.iv_release_dynamic_location_info_close)
    ImageView ivReleaseDynamicLocationInfoClose;
    @BindView(R.id.tv_release_dynamic_location_title)
    TextView tvReleaseDynamicLocationTitle;
    @BindView(R.id.ll_release_dynamic_location_info)
    LinearLayout llReleaseDynamicLocationInfo;
    /**
     * Set to "1" by the save button and to "0" by the picture button just before submitDynamic,
     * and passed to the server unchanged; the draft dialog submits whatever value it holds at that
     * moment.
     */
    private String publishType = "0";  //发布类型
    private int themeStyle;
    private SelectionAlbumConfig selectionConfig;
    /**
     * The same list instance is handed to selectionConfig and pictureAdapter, so appending to it
     * and calling notifyDataSetChanged refreshes the grid. Its entries hold server URLs, either
     * from uploadImage or from a loaded post, not local file paths.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>(); //当前选择的图片列表
    private GridImageReleaseDynamicAdapter pictureAdapter;
    private CommonDialog dialog;

    /**
     * Null when the post has no video. Otherwise it is either a local file path from the recorder
     * or picker, or the server's video value from a loaded post; submitDynamic tells the two apart
     * with File.exists.
     */
    private String videoPath;

    /**
     * Server URL of the uploaded GIF cover, or the loaded post's cover. onUploadVideoSuccess will
     * not publish while it is empty.
     */
    private String coverUrl;

    /**
     * REQUEST_CODE is the only request code passed to startActivityForResult. The REQUEST_* values
     * below are compared against the resultCode instead, so the launched screen reports what kind
     * of item it returned through its result code.
     */
    private static final int REQUEST_CODE = 1;
    private int REQUEST_VIDEO = 2;
    private int REQUEST_PICTURE = 3;
    private int REQUEST_CAMERA = 4;
    private int REQUEST_COTERIE = 5;
    private int REQUEST_OTHER = 6;
    /**
     * For a new post this decides in submitDynamic whether publishing first goes through the video
     * upload.
     */
    private String mediaType = "1"; //上传的资源类型  1图片  2视频

    private String imageUrl;
    private String coterieId;
    private String uploadKey;
    private String content;
    /**
     * Uploaded image URLs kept in the same order as selectedMedia. Gson turns them into the JSON
     * array sent as imgList, and a non-empty list is one of the three conditions that trigger the
     * save-draft dialog.
     */
    private List<String> imagePaths = new ArrayList<>();
    private String coterieName;
    /**
     * First filled with the device fix's address in onLocationChanged, then replaced by the name
     * of a chosen nearby place; cleared to "" by the close button.
     */
    private String locationName;
    private String address;
    private String articleId;

    private ReleaseDynamicInfoAdapter infoAdapter;

    private ReleaseDynamicLocationInfoAdapter locationAdapter;
    private AMapLocationClientOption locationOption = null;
    /**
     * Zero after the location chip is closed. The values are sent via String.valueOf, so a cleared
     * location reaches the server as "0.0".
     */
    private double latitude;
    private double longitude;

    private static final String LOG_TAG = "qaz";
    private static final String EXTRA_MP4_PATH = "MP4_PATH";
    private static final String EXTRA_PREVIOUS_ORIENTATION = "PREVIOUS_ORIENTATION";
    private static final String EXTRA_CAMERA_RESULT = "CAMERA_RESULT";
    private int previousOrientation;

    private FinishReceiver finishReceiver;
    /**
     * Broadcast action that makes this screen run the same exit check as the back button.
     */
    public static final String RECEIVER_ACTION_FINISH = "receiver_action_finish_a";

    //variables for generate GIF cover
    private PLShortVideoComposer gifGenerator;
    /**
     * Parameters for the GIF cover cut, reassigned on every generateGifCover call.
     */
    private int startTime;
    private long durationSeconds;
    private int frameRate;
    private int frameStep;
    /**
     * Every cover extraction writes to this single fixed file.
     */
    public final static String GIF_COVER_PATH = "/sdcard/torritor/gif_cover.gif";
    private String uploadToken;
    /**
     * Created once in initView, with this activity registered as both its progress listener and
     * its result listener.
     */
    private PLShortVideoUploader uploadManager;
    private AMapLocationClient locationClient = null;


    private RequestOptions requestOptions;
    private RequestManager requestManager;

    @Override
    protected void onRestart() {
        Log.i(LOG_TAG, "onRestart: ActivityReleaseDynamic");
        super.onRestart();
    }

    @Override
    protected void onStart() {
        Log.i(LOG_TAG, "onStart:ActivityReleaseDynamic ");
        super.onStart();
    }

    @Override
    public void onResume() {
        Log.i(LOG_TAG, "onResume: ActivityReleaseDynamic");
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.i(LOG_TAG, "onPause: ActivityReleaseDynamic");
        super.onPause();
    }


    @Override
    protected void onStop() {
        Log.i(LOG_TAG, "onStop:ActivityReleaseDynamic ");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.i(LOG_TAG, "onDestroy: ActivityReleaseDynamic");
        super.onDestroy();
        // 释放定位客户端
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        //注销广播
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
        qsVideoView.release();
    }

    @Override
    public void initParams(Bundle saveInstanceState) {
        setContentView(R.layout.activity_release_dynamic);
        ButterKnife.bind(this);
        setFullScreen(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

        themeStyle = R.style.picture_default_style;
        selectionConfig = SelectionAlbumConfig.getInstance();
        selectionConfig.maxSelectNum = 9;  //最大可选择图片数量
        selectionConfig.selectionMedias = selectedMedia;  //选中的图片
        selectionConfig.showBase64Loading = false;
        selectionConfig.isBase64 = false;
        selectionConfig.isCompress = true;

        selectionConfig.chooseMode = 0;
        selectionConfig.compressSizeKb = 20;
        selectionConfig.compressDeviation = 0;
    }

    @Override
    public void initView() {
        initLocation();
        articleId = getIntent().getStringExtra("articleId");
        ivBaseBack.setOnClickListener(this);
        tvBaseSave.setOnClickListener(this);
        tvBasePicture.setOnClickListener(this);
        llReleaseDynamicVideoDel.setOnClickListener(this);
        rlReleaseDynamicCircle.setOnClickListener(this);
        ivReleaseDynamicInfoClose.setOnClickListener(this);
        ivReleaseDynamicLocationInfoClose.setOnClickListener(this);

        requestManager = Glide.with(this);
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.home_portrait)
                .error(R.mipmap.home_portrait)
                .centerCrop();

        //设置七牛云上传所需配置
        PLUploadSetting config = new PLUploadSetting();
        // Uses a default PLUploadSetting; results come back through onUploadVideoSuccess and
        // onUploadVideoFailed on this activity.
        uploadManager = new PLShortVideoUploader(this, config);
        uploadManager.setUploadProgressListener((PLUploadProgressListener) this);
        uploadManager.setUploadResultListener((PLUploadResultListener) this);

        tvBaseSave.setText("发布");
        tvBaseSave.setVisibility(View.VISIBLE);
        if (!articleId.equals("show")) {
            loadDynamicDetail(articleId);
        }
        finishReceiver = new FinishReceiver();
        registerFinishReceiver();
    }

    //注册广播
    private void registerFinishReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RECEIVER_ACTION_FINISH);
        registerReceiver(finishReceiver, intentFilter);
    }

    private class FinishReceiver extends BroadcastReceiver {
        /**
         * Uses the same exit rule as the back button: if text, video and images are all empty the
         * screen closes, otherwise the save-draft dialog is shown.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (RECEIVER_ACTION_FINISH.equals(intent.getAction())) {
                content = etReleaseDynamicContent.getText().toString();
                if (CommonUtils.isEmpty(content) && CommonUtils.isEmpty(videoPath) && imagePaths.size() <= 0) {
                    finish();
                } else {
                    showSaveDraftDialog();
                }
            }
        }
    }

    /**
     * Needs coverUrl to be set first; both callers set it first. If it is null or fails to load,
     * Glide shows the placeholder image. The player is prepared with an empty title and left
     * paused, so only the cover is shown.
     */
    private void showVideo(String videoPath) {
        qsVideoView.setUp(videoPath, new Object[]{""});
        requestManager.load(coverUrl)
                .apply(requestOptions)
                .into(qsVideoView.getCoverImageView());//封面图

        qsVideoView.setAspectRatio(0);
        qsVideoView.pause();
    }

    @Override
    public void initListener() {
        // Three-column grid for the picked images; all three adapters are created here before
        // loadCoterieList and searchAddress fill them.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(ActivityReleaseDynamic.this, 3, 1, false);
        rlReleaseDynamicPicture.setLayoutManager(layoutManager);
        pictureAdapter = new GridImageReleaseDynamicAdapter(ActivityReleaseDynamic.this);
        pictureAdapter.setList(selectedMedia);
        rlReleaseDynamicPicture.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(new GridImageReleaseDynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                previewMedia(position);  //点击九宫格选择
            }
        });

        pictureAdapter.setOnAddPictureListener(new GridImageReleaseDynamicAdapter.OnAddPictureListener() {
            @Override
            public void onAddPicture() {
                openCamera();
            }
        });
        pictureAdapter.setOnDeletePictureListener(new GridImageReleaseDynamicAdapter.OnDeletePictureListener() {
            @Override
            public void onDeletePicture(int position) {
                // Removes the URL at the same index, so the imgList sent on publish matches the
                // images left in the grid.
                imagePaths.remove(position);
            }
        });

        LinearLayoutManager infoLinearLayoutManager = new LinearLayoutManager(this);
        infoLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlReleaseDynamicInfo.setLayoutManager(infoLinearLayoutManager);
        // Starts with no data; loadCoterieList fills it. The location adapter below is filled
        // later by searchAddress.
        infoAdapter = new ReleaseDynamicInfoAdapter(this, null);
        rlReleaseDynamicInfo.setAdapter(infoAdapter);

        LinearLayoutManager locationLinearLayoutManager = new LinearLayoutManager(this);
        locationLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlReleaseDynamicLocationInfo.setLayoutManager(locationLinearLayoutManager);
        locationAdapter = new ReleaseDynamicLocationInfoAdapter(this, null);
        rlReleaseDynamicLocationInfo.setAdapter(locationAdapter);

        // Called after infoAdapter exists, because its response handler calls setData on it.
        loadCoterieList();
        infoAdapter.setOnInfoSelectedListener(new ReleaseDynamicInfoAdapter.OnInfoSelectedListener() {
            @Override
            public void onInfoSelected(int position, String name, String coterieId) {
                llReleaseDynamicInfo.setVisibility(View.VISIBLE);
                rlReleaseDynamicInfo.setVisibility(View.GONE);
                tvReleaseDynamicCircle.setVisibility(View.GONE);
                tvReleaseDynamicInfo.setText(name);//圈子名
                ActivityReleaseDynamic.this.coterieId = coterieId;
            }
        });
        rlReleaseDynamicInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires only when the list is already at its right end and the user is still
                // dragging rightward (dx > 0). It then opens the full circle list, whose choice
                // comes back with resultCode REQUEST_COTERIE.
                if (!recyclerView.canScrollHorizontally(1)) {
                    if (dx > 0) {
                        Intent intent = new Intent(ActivityReleaseDynamic.this, ActivityMyCircleList.class);
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                }
            }
        });
        locationAdapter.setOnLocationSelectedListener(new ReleaseDynamicLocationInfoAdapter.OnLocationSelectedListener() {
            @Override
            public void onLocationSelected(int position, String name, LatLonPoint location) {
                // The chosen place's coordinates override those of the device fix, so the post
                // carries the place's position.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                locationName = name;
                tvReleaseDynamicLocationTitle.setText(name);//地址名称
                llReleaseDynamicLocationInfo.setVisibility(View.VISIBLE);
                rlReleaseDynamicLocationInfo.setVisibility(View.GONE);
                tvReleaseDynamicLocation.setVisibility(View.GONE);
            }
        });

        //收到事件 1005 时打开视频预览页
        qsVideoView.setPlayListener(new PlayListener() {
            @Override
            public void onStatus(int status) {

            }

            @Override
            public void onMode(int nextWaitSeconds) {

            }

            @Override
            public void onEvent(int code, Integer... extra) {
                // Also requires API level 19 or higher before it opens the preview.
                if (code == 1005 && Build.VERSION.SDK_INT >= 19) {
                    Intent intent = new Intent(ActivityReleaseDynamic.this, ActivityCircleVideoPreview.class);
                    intent.putExtra("video_path", videoPath);
                    intent.putExtra("cover", coverUrl);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    ActivityReleaseDynamic.this.overridePendingTransition(R.anim.fading_in, R.anim.fading_out);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        // Both publish buttons follow the same path and differ only in publishType. Empty text
        // blocks publishing even when media is attached. The loading dialog shown here is
        // dismissed by whichever network callback ends the chain.
        switch (view.getId()) {
            case R.id.iv_base_back:
                content = etReleaseDynamicContent.getText().toString();
                if (CommonUtils.isEmpty(content) && CommonUtils.isEmpty(videoPath) && imagePaths.size() <= 0) {
                    finish();
                } else {
                    showSaveDraftDialog();
                }
                break;
            case R.id.tv_base_save:
                publishType = "1";
                content = etReleaseDynamicContent.getText().toString();
                if (CommonUtils.isEmpty(content)) {
                    CommonUtils.showToast("内容不能为空");
                } else {
                    LoadingDialog.show(this);
                    submitDynamic();
                }
                break;
            case R.id.tv_base_picture:
                publishType = "0";
                content = etReleaseDynamicContent.getText().toString();
                if (CommonUtils.isEmpty(content)) {
                    CommonUtils.showToast("内容不能为空");
                } else {
                    LoadingDialog.show(this);
                    submitDynamic();
                }
                break;
            case R.id.iv_release_dynamic_info_close:
                llReleaseDynamicInfo.setVisibility(View.GONE);
                rlReleaseDynamicInfo.setVisibility(View.VISIBLE);
                tvReleaseDynamicCircle.setVisibility(View.VISIBLE);
                tvReleaseDynamicInfo.setText("");
                // Resets the circle to "" rather than null, so publishing sends an empty circle
                // id.
                coterieId = "";
                break;
            case R.id.iv_release_dynamic_location_info_close:
                // Clears the chosen place; the next publish sends zero coordinates and an empty
                // location name.
                latitude = 0;
                longitude = 0;
                locationName = "";
                tvReleaseDynamicLocationTitle.setText("");
                llReleaseDynamicLocationInfo.setVisibility(View.GONE);
                rlReleaseDynamicLocationInfo.setVisibility(View.VISIBLE);
                tvReleaseDynamicLocation.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_release_dynamic_video:  //打开视频预览
                Intent intent = new Intent(this, ActivityCircleVideoPreview.class);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("cover", coverUrl);
                intent.putExtra("type", "1");
                startActivity(intent);
                this.overridePendingTransition(R.anim.fading_in, R.anim.fading_out);
                break;
            case R.id.ll_release_dynamic_video_del:
                // Returns the screen to image mode by clearing the video and showing the grid
                // again.
                videoPath = null;
                mediaType = "1";
                rlReleaseDynamicPicture.setVisibility(View.VISIBLE);
                rlReleaseDynamic.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 预览图片或视频
     */
    private void previewMedia(int position) {
        // pictureToVideo maps the item's MIME type to 1 for an image, 2 for a video and 3 for
        // other types, and type 3 is ignored. Uploaded items are tagged "image/jpeg", so they take
        // the image branch, which opens the whole list starting at the tapped position.
        List<LocalMedia> selectList = selectedMedia;
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(position);
            switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                case 1:
                    ImagePreviewHelper.create(this)
                            .previewImages(position, selectList);
                    break;
                case 2:
                    ImagePreviewHelper.create(this).previewVideo(media.getPath()); //预览视频
                    break;
                case 3:
                    break;
            }
        }
    }

    private void openCamera() {
        // Every result from this screen returns under REQUEST_CODE, and onActivityResult sorts
        // them by resultCode.
        Intent intent = new Intent(ActivityReleaseDynamic.this, ActivityPhotoGraph.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A video replaces all images and a picked image leaves the video cleared, so a post
        // carries one kind of media.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == REQUEST_VIDEO) {
                if (data != null) {
                    videoPath = null;
                    mediaType = "2";
                    videoPath = data.getStringExtra(EXTRA_MP4_PATH);
                    previousOrientation = data.getIntExtra(EXTRA_PREVIOUS_ORIENTATION, Configuration.ORIENTATION_PORTRAIT);
                    // Images are cleared only when a path actually arrives; a result without the
                    // MP4 extra leaves the grid untouched.
                    if (videoPath != null) {
                        rlReleaseDynamicPicture.setVisibility(View.GONE);
                        rlReleaseDynamic.setVisibility(View.VISIBLE);

                        generateGifCover(videoPath);

                        selectedMedia.clear();
                        imagePaths.clear();
                    }
                }
            } else if (resultCode == REQUEST_PICTURE) {
                if (data != null) {
                    videoPath = null;
                    List<LocalMedia> medias = ImagePreviewHelper.obtainResult(data);
                    // A video anywhere in the picked list wins. Images handled before it have
                    // already started uploading, but the video branch then clears both lists.
                    for (LocalMedia l : medias) {
                        if (PictureMimeType.pictureToVideo(l.getPictureType()) == 2) {
                            mediaType = "2";

                            rlReleaseDynamicPicture.setVisibility(View.GONE);
                            rlReleaseDynamic.setVisibility(View.VISIBLE);
                            videoPath = l.getPath();

                            generateGifCover(l.getPath());

                            // The loop breaks right after clearing the list it iterates, so the
                            // iterator never advances over the modified list.
                            medias.clear();
                            selectedMedia.clear();
                            imagePaths.clear();
                            break;
                        } else {
                            mediaType = "1";
                            // Items that are already URLs, such as those added by uploadImage, are
                            // not uploaded again. The data URI prefix is picked by a substring
                            // test on the whole path: for example, "/x/a.png" yields
                            // "data:image/png;base64,…", and a path with neither "jpg" nor "png"
                            // falls back to jpeg.
                            if (!CommonUtils.isUrl(l.getPath())) {
                                //不压缩直接上传
                                if (l.getPath().contains("jpg")) {
                                    uploadImage(l.getPath(), "data:image/jpg;base64," + Base64Utils.encodeImage(l.getPath()));
                                } else if (l.getPath().contains("png")) {
                                    uploadImage(l.getPath(), "data:image/png;base64," + Base64Utils.encodeImage(l.getPath()));
                                } else {
                                    uploadImage(l.getPath(), "data:image/jpeg;base64," + Base64Utils.encodeImage(l.getPath()));
                                }
                            }

                            rlReleaseDynamicPicture.setVisibility(View.VISIBLE);
                            rlReleaseDynamic.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (resultCode == REQUEST_CAMERA) {
                if (data != null) {
                    // A camera shot always gets the jpeg prefix and is uploaded at once, replacing
                    // any video.
                    mediaType = "1";
                    videoPath = null;

                    rlReleaseDynamicPicture.setVisibility(View.VISIBLE);
                    rlReleaseDynamic.setVisibility(View.GONE);

                    String imagePath = data.getStringExtra(EXTRA_CAMERA_RESULT);
                    uploadImage(imagePath, "data:image/jpeg;base64," + Base64Utils.encodeImage(imagePath));
                }
            } else if (resultCode == REQUEST_COTERIE) {
                if (data != null) {
                    // coterieId takes whatever comes back, possibly null. The chip is shown if
                    // either the name or the id is non-empty.
                    coterieName = data.getStringExtra("coterieName");
                    coterieId = data.getStringExtra("coterieId");
                    if (!CommonUtils.isEmpty(coterieName) || !CommonUtils.isEmpty(coterieId)) {
                        llReleaseDynamicInfo.setVisibility(View.VISIBLE);
                        rlReleaseDynamicInfo.setVisibility(View.GONE);
                        tvReleaseDynamicCircle.setVisibility(View.GONE);
                        tvReleaseDynamicInfo.setText(coterieName);
                    }

                }
            } else if (resultCode == REQUEST_OTHER) {

            }
        }
    }

    /**
     * 上传图片
     *
     * @param filePath      本地图片路径
     * @param encodedString data:image/...;base64, 开头的图片数据
     */
    private void uploadImage(String filePath, String encodedString) {
        // Each picked image calls this separately and shows the loading dialog for its own
        // request.
        LoadingDialog.show(this);
        CircleApi.uploadImg(encodedString, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                UploadImgModel resource = (UploadImgModel) response.body();
                LoadingDialog.dismiss();
                // A null body only closes the dialog, and a failed call closes it without a
                // message. On rescode 0 the server URL is appended to both lists, so the grid and
                // imagePaths grow by one. The config is re-pointed at selectedMedia so the picker
                // sees the added item.
                if (resource != null) {
                    if (resource.getRescode() == 0) {
                        imageUrl = resource.getResdata().getUrl();
                        String url = resource.getResdata().getUrl();
                        if (imageUrl != null) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(url);
                            localMedia.setPictureType("image/jpeg");
                            localMedia.setCompressed(false);
                            selectedMedia.add(localMedia);
                            imagePaths.add(imageUrl);
                        }
                        selectionConfig.maxSelectNum = 9;
                        selectionConfig.selectionMedias = selectedMedia;
                        pictureAdapter.setList(selectedMedia);
                        pictureAdapter.notifyDataSetChanged();
                    } else {
                        CommonUtils.showToast(resource.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onUploadProgress(String key, double percent) {

    }

    @Override
    public void onUploadVideoSuccess(JSONObject response) {
        try {
            // A response without "key" throws JSONException, which is only printed.
            String key = response.getString("key");
            uploadKey = key;
            // If the cover has not been uploaded, nothing is published. The cover is regenerated
            // on the UI thread and the save button shows a retry label, so the user must press
            // publish again; the video then uploads again.
            if (!CommonUtils.isEmpty(key) && !CommonUtils.isEmpty(coverUrl)) {
                // Media type is fixed to "2"; articleId is empty for a new post and the post's id
                // when editing.
                publishDynamic(content, coterieId, locationName,
                        String.valueOf(latitude), String.valueOf(longitude),
                        "2", coverUrl, "",
                        key, publishType, "show".equals(articleId) ? "" : articleId);
            } else {
                LoadingDialog.dismiss();
                CommonUtils.showToast("封面制作未完成，请重试");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvBaseSave.setText("重试");
                        generateGifCover(videoPath);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadVideoFailed(int statusCode, String responseInfo) {
        // The dialog and views are touched inside runOnUiThread; the user retries through the
        // publish button.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
                tvBaseSave.setText("重试");
                CommonUtils.showToast("视频上传失败");
            }
        });
    }

    /**
     * 截取视频开头生成 gif 封面，生成后上传
     */
    private void generateGifCover(String videoUrl) {
        // Cuts one second from the start of the video at one frame per second: durationSeconds 1
        // gives 1 * 1000 = 1000 ms starting at 0. The loading dialog shown here is dismissed in
        // uploadCover, or when the extraction fails.
        LoadingDialog.show(this);
        // A new composer is created on each call, which replaces the previous one in the field.
        gifGenerator = new PLShortVideoComposer(this);
        startTime = 0;
        durationSeconds = 1;
        frameRate = 1;
        frameStep = 1;
        // The output GIF is 600 by 400 pixels and goes to GIF_COVER_PATH.
        gifGenerator.extractVideoToGIF(videoUrl, startTime, durationSeconds * 1000,
                frameRate, 600, 400, frameStep,
                true,
                GIF_COVER_PATH,
                new PLVideoSaveListener() {  //取回生成的 gif 路径  上传给后台
                    @Override
                    public void onSaveVideoSuccess(String path) {
                        Log.i(LOG_TAG, "onProgressUpdate: " + path);
                        // The GIF file is sent in the same data URI form as images, through the
                        // image upload endpoint.
                        uploadCover("data:image/gif;base64," + Base64Utils.encodeImage(path));
                    }

                    @Override
                    public void onProgressUpdate(float progress) {

                    }

                    @Override
                    public void onSaveVideoFailed(int pr) {
                        // Only the dialog is closed, and coverUrl keeps its previous value.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onSaveVideoCanceled() {

                    }
                });
    }

    public void copyToClipboard(String text) {
        // Puts the text on the system clipboard as a plain-text clip labeled "VideoFilePath".
        ClipData clipData = ClipData.newPlainText("VideoFilePath", text);
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
    }


    /**
     * 请求上传凭证
     * 然后再上传视频
     */
    private void requestUploadToken() {
        // This is the first step of the video publish. A valid token starts the upload of
        // videoPath, whose outcome arrives through onUploadVideoSuccess or onUploadVideoFailed.
        // Each error branch here closes the loading dialog itself, because no upload will follow.
        CircleApi.getUploadToken(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                qiNiuUploadTokenModel resource = (qiNiuUploadTokenModel) response.body();
                if (resource != null) {
                    if (resource.getRescode() == 0) {
                        uploadToken = resource.getResdata().getUploadToken();
                        if (CommonUtils.isEmpty(uploadToken)) {
                            LoadingDialog.dismiss();
                            CommonUtils.showToast("上传凭证为空");
                        } else {
                            uploadManager.startUpload(videoPath, uploadToken);
                        }
                    } else {
                        LoadingDialog.dismiss();
                        CommonUtils.showToast(resource.getResmsg());
                    }
                } else {
                    LoadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * 加载圈子列表
     */
    private void loadCoterieList() {
        // The two arguments are passed as they stand. A failed call leaves the circle list empty
        // without telling the user.
        CircleApi.findCoterie("", "0", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendCommFindCoterieModel resource = (sendCommFindCoterieModel) response.body();
                if (resource != null) {
                    if (resource.getRescode() == 0) {
                        infoAdapter.setData(resource.getResdata());
                    } else {
                        CommonUtils.showToast(resource.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * 发布动态
     */
    private void publishDynamic(String content, String coterieId, String location, String latitude,
                                String longitude, String mediaType,
                                String videoImg, String imgList, String video, String publishType, String articleId) {

        // Success here is the string code "0", unlike the integer rescode of the other responses;
        // every response closes the loading dialog.
        CircleApi.releaseDynamic(content, coterieId, location, latitude, longitude, mediaType, videoImg, imgList, video, publishType, articleId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg resource = (Msg) response.body();
                LoadingDialog.dismiss();
                if (resource != null) {
                    // On success it posts a sticky EventBus event, so a subscriber registered
                    // later still receives it, and then closes this screen. An error only shows
                    // the server's message and keeps the screen open for another try.
                    if (resource.getCode().equals("0")) {
                        CommonUtils.showToast(resource.getMsg());
                        EventBus.getDefault().postSticky("切换动态首页");
                        finish();
                    } else {
                        CommonUtils.showToast(resource.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * The parameter shadows the coverUrl field, which is why the success branch writes through
     * ActivityReleaseDynamic.this.
     */
    private void uploadCover(String coverUrl) {
        CircleApi.uploadImg(coverUrl, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                UploadImgModel resource = (UploadImgModel) response.body();
                // The dialog from generateGifCover closes here on any response. A non-zero rescode
                // leaves coverUrl as it was and shows no message.
                LoadingDialog.dismiss();
                if (resource != null) {
                    if (resource.getRescode() == 0) {
                        ActivityReleaseDynamic.this.coverUrl = resource.getResdata().getUrl();
                        showVideo(videoPath);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.dismiss();
                Log.i("qaz", "onFailure: " + t);
            }
        });
    }

    public void showSaveDraftDialog() {
        // The dialog cannot be cancelled, so the user must pick one button. "cancel" discards the
        // post and closes the screen. "yes" submits using the content the caller just read and the
        // current publishType, which is "0" unless a publish button was pressed earlier.
        dialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_save_to_draft)
                .setCancelable(false)
                .setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setOnClickListener(R.id.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submitDynamic();
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key runs the same exit check as the title-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //当点击返回键时返回事件
            //获取用户输入的内容(content)
            content = etReleaseDynamicContent.getText().toString();
            if (CommonUtils.isEmpty(content) && CommonUtils.isEmpty(videoPath) && imagePaths.size() <= 0) {
                finish();
            } else {
                showSaveDraftDialog();
            }
        }
        return true;  //消费所有按键事件
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix is ignored. Otherwise the coordinates and the address are stored, so the post
        // has a location even if no nearby place is chosen. Nearby places within 500 metres are
        // then looked up.
        if (aMapLocation != null) {
            latitude = aMapLocation.getLatitude(); //获取纬度
            longitude = aMapLocation.getLongitude(); //获取经度
            locationName = aMapLocation.getAddress();
            aMapLocation.getProvince();
            aMapLocation.getCity();
            double lat = latitude;
            double lon = longitude;
            searchAddress(lon, lat, 500);
        }
    }

    public void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this);
        locationOption =  //设置定位参数
                new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位模式
        locationOption.setInterval(2000L);
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 根据经纬度逆地理编码，获取附近的兴趣点
     */
    private void searchAddress(double lon, double lat, int radius) {
        // The caller passes longitude first, but LatLonPoint takes latitude first, so the order is
        // swapped here. For example, searchAddress(116.4, 39.9, 500) builds a point at latitude
        // 39.9 and longitude 116.4.
        LatLonPoint point = new LatLonPoint(lat, lon);
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        // The radius is in metres, and the query uses AMap's own coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(point, radius, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                //解析result获取地址描述信息
                if (1000 == rCode) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    new StringBuffer();
                    regeocodeAddress.getProvince();
                    address = regeocodeAddress.getCity();
                    String around = regeocodeAddress.getDistrict();
                    List<PoiItem> poiItem = regeocodeAddress.getPois();
                    for (PoiItem item : poiItem) {
                    }
                    locationAdapter.setData(poiItem);

                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
    }

    private void loadDynamicDetail(String articleId) {
        // The loaded post fills the same fields a fresh pick would. Image URLs go straight into
        // both lists, so they are not uploaded again and are sent unchanged in imgList.
        LoadingDialog.show(this);
        CircleApi.releaseDynamicShow(articleId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendcommReleaseDynamicShowModel resource = (sendcommReleaseDynamicShowModel) response.body();
                LoadingDialog.dismiss();
                if (resource != null) {
                    if (resource.getRescode() == 0) {
                        etReleaseDynamicContent.setText(resource.getResdata().getContent());
                        // mediaType is copied from the post's typeId, so a later submit keeps the
                        // post's kind.
                        mediaType = resource.getResdata().getTypeId();
                        if (resource.getResdata().getTypeId().equals("1")) {  //1图片  2视频
                            videoPath = null;
                            rlReleaseDynamicPicture.setVisibility(View.VISIBLE);
                            rlReleaseDynamic.setVisibility(View.GONE);
                            if ((resource.getResdata().getImage() != null) && (resource.getResdata().getImage().size() > 0)) {
                                for (String path : resource.getResdata().getImage()) {
                                    LocalMedia localMedia = new LocalMedia();
                                    localMedia.setPath(path);
                                    localMedia.setPictureType("image/jpeg");
                                    localMedia.setCompressed(false);
                                    selectedMedia.add(localMedia);
                                    imagePaths.add(path);
                                }
                                selectionConfig.maxSelectNum = 9;
                                selectionConfig.selectionMedias = selectedMedia;
                                pictureAdapter.setList(selectedMedia);
                                pictureAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // For a video post, the server's video value and cover are stored.
                            // Because that value is not a local file, submitDynamic later sends it
                            // unchanged instead of uploading.
                            if (!CommonUtils.isEmpty(resource.getResdata().getVideo())) {
                                videoPath = resource.getResdata().getVideo();
                                coverUrl = resource.getResdata().getCover();

                                rlReleaseDynamicPicture.setVisibility(View.GONE);
                                rlReleaseDynamic.setVisibility(View.VISIBLE);
                                showVideo(videoPath);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * Editing sends the stored video value or the image list directly, and uploads a newly picked
     * local video first; a new video post instead
     * fetches an upload token first, and publishing then continues from a(JSONObject) once the key
     * arrives.
     */
    private void submitDynamic() {
        CommonUtils.hideKeyboard(this);
        if (!articleId.equals("show")) {  //编辑
            // File.exists separates a newly picked local clip, which must be uploaded and then
            // published from onUploadVideoSuccess with this articleId, from the loaded server
            // value, which is sent as it is.
            if (!CommonUtils.isEmpty(videoPath) && new File(videoPath).exists()) {
                requestUploadToken();
            } else if (!CommonUtils.isEmpty(videoPath)) {
                publishDynamic(content, coterieId, locationName,
                        String.valueOf(latitude), String.valueOf(longitude),
                        mediaType, coverUrl, "",
                        videoPath, publishType, articleId);
            } else {
                // For example, imagePaths ["u1","u2"] becomes the string ["u1","u2"], and an empty
                // list becomes [].
                String imgList = new Gson().toJson(imagePaths);
                publishDynamic(content, coterieId, locationName,
                        String.valueOf(latitude), String.valueOf(longitude),
                        mediaType, "", imgList,
                        "", publishType, articleId);
            }

        } else {
            // A new video post goes through token, upload and onUploadVideoSuccess, which sends an
            // empty articleId. A new image post is sent at once with an empty articleId.
            if (mediaType.equals("2")) {
                requestUploadToken();
            } else {
                String imgList = new Gson().toJson(imagePaths);
                publishDynamic(content, coterieId, locationName,
                        String.valueOf(latitude), String.valueOf(longitude),
                        mediaType, "", imgList,
                        "", publishType, "");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when an intent is delivered to this existing instance. It replaces articleId, then
        // either opens the capture screen directly ("show") or loads the given post into the
        // current lists.
        super.onNewIntent(intent);
        articleId = intent.getStringExtra("articleId");
        if (!articleId.equals("show")) {
            loadDynamicDetail(articleId);
        } else {
            openCamera();
        }

    }
}
