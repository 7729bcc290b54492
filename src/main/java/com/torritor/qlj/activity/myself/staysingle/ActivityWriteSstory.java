/*
 * Lets a user compose a story from text, pictures and tags and submit it to the server.
 * initListener reads requestNo and spaceId from the launching Intent, and initData wires the
 * three-column picture grid and two tag flows, then starts loading the server's tags. Pictures
 * chosen through the popup come back in onActivityResult, which uploads each one and collects the
 * returned URLs in imageUrls. The confirm click checks the text and that at least one URL exists,
 * turns the chosen tag ids, URLs and custom tag names into JSON, and calls publishStory.
 * uploadBatch and uploadedMedia keep imageUrls in step with the current selection when replies
 * arrive late or pictures are deleted.
 */
package com.torritor.qlj.activity.myself.staysingle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torritor.qlj.R;
import com.torritor.qlj.adapter.GridImageRoomAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.UploadImgModel;
import com.torritor.qlj.bean.myAddStoryTagModel;
import com.app.net.ApiClient;
import com.torritor.qlj.utils.Base64Utils;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.FullyGridLayoutManager;
import com.torritor.qlj.view.AvatarPopupWindow;
import com.torritor.qlj.view.ceshi.ImagePreviewHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 写故事
 */
public class ActivityWriteSstory extends BaseActivity {

    /**
     * ActivityWriteSstory_ViewBinding assigns these fields directly when initParams calls
     * ButterKnife.bind, so they cannot be private.
     */
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.et_write_story_reason)
    EditText etWriteStoryReason;
    @BindView(R.id.rl_write_story_phone)
    RecyclerView rlWriteStoryPhone;
    @BindView(R.id.fl_write_story_tag)
    TagFlowLayout flWriteStoryTag;
    @BindView(R.id.fl_write_story_tag_one)
    TagFlowLayout flWriteStoryTagOne;
    @BindView(R.id.tv_write_story_tag_add)
    TextView tvWriteStoryTagAdd;
    @BindView(R.id.tv_write_story_cnfrim)
    TextView tvWriteStoryCnfrim;
    @BindView(R.id.ll_write_story_cnfrim)
    LinearLayout llWriteStoryCnfrim;
    @BindView(R.id.rl_write_story_layout)
    RelativeLayout rlWriteStoryLayout;
    /**
     * The three JSON strings are rebuilt on every confirm click from selectedTagIds, imageUrls and
     * customTagNames, then passed straight to publishStory.
     */
    private String tagNamesJson;
    private String imagesJson;
    private String tagIdsJson;
    /**
     * requestNo and spaceId come from the launching Intent and are null if the extra is missing;
     * spaceId is sent both to the tag query and with the story.
     */
    private String requestNo;
    private GridImageRoomAdapter imageAdapter;
    /**
     * This is the same list instance the grid adapter shows, so the adapter's own deletions remove
     * items here. onActivityResult replaces it with a new list and must hand that list to the
     * adapter again.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * The popup shows the camera and gallery choices, and canShowPopup records whether the next
     * add click should open it or close it.
     */
    private AvatarPopupWindow photoPickPopup;
    /**
     * These values configure both picker calls: images only, the default picker theme, and a limit
     * of nine pictures.
     */
    private int mimeType = PictureMimeType.ofImage();
    private int pictureStyle;
    private int maxSelectNum = 9;
    private TagAdapter tagAdapter;
    private TagAdapter tagOneAdapter;
    /**
     * Counts custom tags added through the dialog, and the add button refuses once it is above 2.
     * From 0, three adds succeed (0→1→2→3); at 3 the fourth is refused.
     */
    private int tagCount = 0;
    private String spaceId;
    private List<String> selectedTagIds = new ArrayList<>();
    /**
     * Filled by loadTags. The selected positions of flWriteStoryTag index into this list, so its
     * order must match the order the adapter draws.
     */
    public List<myAddStoryTagModel.ResdataBean> tagList = new ArrayList<>();
    /**
     * Holds the custom tag names in the order they were added; they are shown in
     * flWriteStoryTagOne and sent as tagNamesJson.
     */
    public List<String> customTagNames = new ArrayList<>();
    /**
     * These dialog views are looked up again each time reserved() builds a new dialog, so they
     * always refer to the latest one.
     */
    private EditText tagNameEdit;
    private TextView tagContentText;
    private TextView tagCancelText;
    private TextView tagConfirmText;
    private AlertDialog tagDialog;

    private LayoutInflater inflater;
    private boolean canShowPopup = true;
    /**
     * Holds only the most recently returned URL; imageUrls keeps all of them.
     */
    private String imgUrl;
    /**
     * URLs are appended in the order their uploads return, which may differ from the order the
     * pictures were selected.
     */
    private List<String> imageUrls = new ArrayList<String>();
    /**
     * The selected item each entry of imageUrls was uploaded from, kept index-aligned with it.
     */
    private List<LocalMedia> uploadedMedia = new ArrayList<LocalMedia>();
    /**
     * Set just before each uploadImage call, which copies it into a final local at once, so every
     * call keeps the item it was started for.
     */
    private LocalMedia uploadingMedia;
    /**
     * Raised once for each picker result; upload replies carry the value they started with and are
     * ignored if it no longer matches.
     */
    private int uploadBatch;


    @Override
    public void initParams(Bundle params) {
        // The layout must be set before ButterKnife.bind, because binding looks up required views
        // in it and fails if they are absent.
        setContentView(R.layout.activity_write_sstory);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        pictureStyle = R.style.picture_default_style;
    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        requestNo = intent.getStringExtra("requestNo");
        spaceId = intent.getStringExtra("spaceId");
        ivBaseBack.setOnClickListener(this);
        tvWriteStoryCnfrim.setOnClickListener(this);
        tvWriteStoryTagAdd.setOnClickListener(this);
        // Both tag adapters use this inflater to build each tag view.
        inflater = LayoutInflater.from(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rlWriteStoryPhone.setLayoutManager(manager);
        imageAdapter = new GridImageRoomAdapter(this);
        // The adapter gets the same list object as selectedMedia, so later changes to it show up
        // once the adapter is notified.
        imageAdapter.setList(selectedMedia);
        rlWriteStoryPhone.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new GridImageRoomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                previewPhoto(position);

            }
        });

        imageAdapter.setOnAddClickListener(new GridImageRoomAdapter.OnAddClickListener() {
            @Override
            public void onAddPicClick() {
                // Each add click toggles the choice popup: it opens it if it is closed and closes
                // it if it is open.
                initNetworkTip();
            }
        });
        imageAdapter.setOnDeleteListener(new GridImageRoomAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // The adapter has already removed the picture from selectedMedia, its own list;
                // any URL uploaded from a picture no longer selected goes from imageUrls.
                for (int i = uploadedMedia.size() - 1; i >= 0; i--) {
                    if (!selectedMedia.contains(uploadedMedia.get(i))) {
                        uploadedMedia.remove(i);
                        imageUrls.remove(i);
                    }
                }
            }
        });


        // The request runs asynchronously; tagList stays empty until the reply arrives and
        // loadTags notifies tagAdapter.
        loadTags(spaceId);

        // 添加适配器
        tagAdapter = new TagAdapter<myAddStoryTagModel.ResdataBean>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, myAddStoryTagModel.ResdataBean bean) {
                TextView tv = (TextView) inflater.inflate(R.layout.write_story_tag_item, flWriteStoryTag, false);
                tv.setText(tagList.get(position).getTagName());
                return tv;
            }
        };

        // Confirm reads this layout's selected positions, not the beans, so tagList must not be
        // reordered while the screen is open.
        flWriteStoryTag.setAdapter(tagAdapter);


        tagOneAdapter = new TagAdapter<String>(customTagNames) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) inflater.inflate(R.layout.write_story_tag_one_item, flWriteStoryTagOne, false);
                tv.setText(customTagNames.get(position));
                return tv;
            }
        };
        flWriteStoryTagOne.setAdapter(tagOneAdapter);
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_write_story_cnfrim:

                // The text is checked first; the picture check is reached only when some text was
                // entered.
                if (etWriteStoryReason.getText().toString().isEmpty()) {
                    CommonUtils.showToast("\u8bf7\u8f93\u5165\u5165\u4f4f\u6545\u4e8b");
                    break;
                } else if (imageUrls == null || imageUrls.size() == 0) {
                    CommonUtils.showToast("\u8bf7\u6dfb\u52a0\u6545\u4e8b\u56fe\u7247");
                    break;
                } else {
                    for (myAddStoryTagModel.ResdataBean bean : tagList) {
                    }
                    // 获取所有选中的标签位置
                    Set<Integer> selectedSet = flWriteStoryTag.getSelectedList();
                    // Cleared first so that a second confirm click after a failed publish does not
                    // send duplicate ids.
                    selectedTagIds.clear();
                    // 根据位置取出要提交的标签id
                    for (int position : selectedSet) {
                        selectedTagIds.add(tagList.get(position).getTagId());
                    }
                    // Gson writes each list as a JSON array of strings; for example, tag positions
                    // {0,2} give ["<id of 0>","<id of 2>"], and an empty list gives [].
                    Gson gson = new Gson();
                    tagIdsJson = gson.toJson(selectedTagIds);
                    imagesJson=gson.toJson(imageUrls);
                    tagNamesJson = gson.toJson(customTagNames);

                    publishStory(requestNo,etWriteStoryReason.getText().toString(),imagesJson,spaceId,tagIdsJson,tagNamesJson);
                }

                break;
            case R.id.tv_write_story_tag_add:
                if (tagCount > 2) {
                    CommonUtils.showToast("\u6700\u591a\u6dfb\u52a0\u4e09\u4e2a\u6807\u7b7e");
                } else {
                    reserved();
                }
                break;
            // tv_confrim and tv_cancel are buttons in the tag dialog from reserved(), which
            // registers this activity as their listener.
            case R.id.tv_confrim:
                CommonUtils.hideKeyboard(this);
                if (CommonUtils.isEmpty(tagNameEdit.getText().toString())) {
                    CommonUtils.showToast("\u8bf7\u8f93\u5165\u6807\u7b7e\u540d\u79f0");
                } else {
                    // The counter rises together with each added name, so it matches
                    // customTagNames.size().
                    ++tagCount;
                    customTagNames.add(tagNameEdit.getText().toString());
                    tagOneAdapter.notifyDataChanged();
                    if (tagDialog != null && tagDialog.isShowing()) {
                        tagDialog.dismiss();
                    }
                }
                break;
            case R.id.tv_cancel:
                CommonUtils.hideKeyboard(this);
                if (tagDialog != null && tagDialog.isShowing()) {
                    tagDialog.dismiss();
                }
                break;
            //照片
            case R.id.btn_take_photo:
                // The camera route passes the current selection and a limit of nine; its result
                // returns under request code 188. Closing the popup here and resetting
                // canShowPopup lets the next add click open it again.
                ImagePreviewHelper.create(this)
                        .openCamera(mimeType)
                        .theme(pictureStyle)
                        .maxSelectNum(maxSelectNum)
                        .minSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(2)
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false)
                        .isCamera(false)
                        .isZoomAnim(false)
                        .enableCrop(true)
                        .compress(true)
                        .isCamera(false)
                        .glideOverride(160, 160)
                        .isGif(false)
                        .openClickSound(false)
                        .selectionMedia(selectedMedia)
                        .forResult(188);
                if (photoPickPopup != null) {
                    photoPickPopup.dismiss();
                    canShowPopup = true;
                }
                break;

            case R.id.btn_pick_photo:
                // Uses the same options as the camera route, but opens the gallery, and its result
                // also returns as 188.
                ImagePreviewHelper.create(this)
                        .openGallery(mimeType)
                        .theme(pictureStyle)
                        .maxSelectNum(maxSelectNum)
                        .minSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(2)
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false)
                        .isCamera(false)
                        .isZoomAnim(false)
                        .enableCrop(true)
                        .compress(true)
                        .isCamera(false)
                        .isGif(false)
                        .glideOverride(160, 160)
                        .openClickSound(false)
                        .selectionMedia(selectedMedia)
                        .forResult(188);
                if (photoPickPopup != null) {
                    photoPickPopup.dismiss();
                    canShowPopup = true;
                }
                break;
        }

    }

    /**
     * Each tag's name and id are copied into new beans appended to tagList. A null body or a
     * non-zero rescode leaves the list unchanged, and network failures are ignored.
     */
    private void loadTags(String spaceId) {
        ApiClient.fetchSingle(spaceId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                myAddStoryTagModel model = (myAddStoryTagModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        for (myAddStoryTagModel.ResdataBean bean : model.getResdata()) {
                            myAddStoryTagModel.ResdataBean shelterInfo = new myAddStoryTagModel.ResdataBean();
                            shelterInfo.setTagName(bean.getTagName());
                            shelterInfo.setTagId(bean.getTagId());
                            tagList.add(shelterInfo);
                        }
                        tagAdapter.notifyDataChanged();
                    }
                }
            }

            public void onFailure(Call call, Throwable t) {
            }
        });
    }


    /**
     * Opens a preview only when the media type from pictureToVideo is 1; any other type does
     * nothing, and nothing happens when no pictures are selected.
     */
    private void previewPhoto(int position) {
        List<LocalMedia> selectList = selectedMedia;
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(position);
            String pictureType = media.getPictureType();
            int mediaType = PictureMimeType.pictureToVideo(pictureType);
            switch (mediaType) {
                case 1:
                    ImagePreviewHelper.create(ActivityWriteSstory.this).previewImages(position, selectList);
                    break;
                default:
                    break;
            }

        }
    }


    private void initNetworkTip() {
        if (canShowPopup) {
            photoPickPopup = showPopup(ActivityWriteSstory.this, this, rlWriteStoryLayout);
        } else {
            photoPickPopup.dismiss();
            canShowPopup = true;
        }

        // The listener is set again on each call and restores the full window opacity that
        // showPopup lowered to 0.5.
        photoPickPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Clears canShowPopup, dims the window to half opacity and shows the popup at the bottom
     * center of parent; clicks on its items go to itemsOnClick.
     */
    public AvatarPopupWindow showPopup(Context context, View.OnClickListener itemsOnClick, View parent) {
        canShowPopup = false;
        setWindowAlpha(0.5f);
        AvatarPopupWindow menuWindow = new AvatarPopupWindow(context, itemsOnClick);
        menuWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return menuWindow;
    }


    /**
     * The alpha applies to the whole activity window, which dims everything behind the popup.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Each image is uploaded separately. A URL is appended to imageUrls only on rescode 0, and
     * network failures show a toast.
     */
    private void uploadImage(String imgBase) {
        // Copies the batch and the item at call time, so a reply can later tell whether it still
        // belongs to the current selection.
        final int batch = uploadBatch;
        final LocalMedia media = uploadingMedia;
        ApiClient.queryRecord(imgBase, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Ignores a reply whose batch is out of date or whose picture was deleted. If
                // batch 1 uploads A and the user picks again (batch 2) before the reply, 1 != 2
                // and the reply is dropped.
                if (batch != uploadBatch || !selectedMedia.contains(media)) {
                    return;
                }
                UploadImgModel model = (UploadImgModel) response.body();
                if (model != null && model.getRescode() == 0) {
                    imgUrl = model.getResdata().getImgurl();
                    imageUrls.add(imgUrl);
                    // Appended together with the URL so both lists keep the same index, as the
                    // delete listener expects.
                    uploadedMedia.add(media);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A failed upload shows the toast only if it belongs to the current batch.
                if (batch == uploadBatch) {
                    CommonUtils.showToast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker is cancelled, the current selection and URLs stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    selectedMedia = ImagePreviewHelper.obtainResult(data);
                    imageAdapter.setList(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    if (photoPickPopup != null) {
                        photoPickPopup.dismiss();
                        canShowPopup = true;
                    }
                    // Every selected item with a path is re-encoded and uploaded again, prefixed
                    // so the server receives a JPEG data URI; the earlier URLs are dropped first.
                    imageUrls.clear();
                    uploadedMedia.clear();
                    // The counter is raised after the lists are cleared, so old replies that
                    // arrive later are ignored and cannot add URLs again.
                    uploadBatch++;
                    for (LocalMedia media : selectedMedia) {
                        // Items with an empty path are not uploaded and so never get a URL.
                        if (!CommonUtils.isEmpty(media.getPath())) {
                            String path = "data:image/jpeg;base64," + Base64Utils.encodeImage(media.getPath());
                            uploadingMedia = media;
                            uploadImage(path);

                        }
                    }
                    break;
            }

        }
    }

    /**
     * Builds and shows a new cancelable tag dialog on every call, binds its views to the fields,
     * and sends clicks on its two buttons to this activity.
     */
    public void reserved() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View v = View.inflate(this, R.layout.dialog_space_tag, null);
        dialog.setView(v);
        dialog.setCancelable(true);
        tagNameEdit = (EditText) v.findViewById(R.id.et_edit);
        tagContentText = (TextView) v.findViewById(R.id.tv_content);
        tagCancelText = (TextView) v.findViewById(R.id.tv_cancel);
        tagConfirmText = (TextView) v.findViewById(R.id.tv_confrim);
        tagConfirmText.setOnClickListener(this);
        tagCancelText.setOnClickListener(this);
        tagDialog = dialog.create();
        tagDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        tagDialog.show();
    }

    /**
     * Success is the string code "0", which closes the activity. Other codes show the server
     * message, a null body does nothing, and a network failure shows a toast.
     */
    private void publishStory(String requestno, String storyWord, String images, String spaceId, String storyTagIds, String storyDecoration) {
        // The story text, the three JSON strings and both Intent extras are sent together in a
        // single request.
        ApiClient.fetchSix(requestno, storyWord, images, spaceId, storyTagIds, storyDecoration, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null){
                    if (msg.getCode().equals("0")){
                        CommonUtils.showToast("\u6545\u4e8b\u53d1\u8868\u6210\u529f");
                        finish();
                    }else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("\u53d1\u8868\u5931\u8d25");
            }
        });
    }
}
