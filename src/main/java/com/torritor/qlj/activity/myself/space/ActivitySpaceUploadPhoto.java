/*
 * Collects pictures of a space in seven groups, uploads each new picture as soon as it is picked,
 * and submits the resulting server URLs group by group. Each group has a grid, a picture list and
 * a URL list. The grid listeners set picType to the group number 1 to 7, and chooseMediaList turns
 * that number into currentList for the picker and the preview. A picker result replaces the
 * group's picture list; pictures not yet on the server are then sent one at a time, and each
 * returned URL joins the group's URL list if the picture is still shown. When status is not
 * "show", the space's saved pictures are loaded first, with their URLs used as paths. Submitting
 * needs at least one cover URL, sends all seven URL lists as JSON and moves on to the next screen.
 */
package com.torritor.qlj.activity.myself.space;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torritor.qlj.R;
import com.torritor.qlj.adapter.GridImageBalconyAdapter;
import com.torritor.qlj.adapter.GridImageCoverAdapter;
import com.torritor.qlj.adapter.GridImageFacadeAdapter;
import com.torritor.qlj.adapter.GridImageKitchenAdapter;
import com.torritor.qlj.adapter.GridImageLivingRoomAdapter;
import com.torritor.qlj.adapter.GridImageOtherAdapter;
import com.torritor.qlj.adapter.GridImageRoomAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.SpaceAddressModel;
import com.torritor.qlj.bean.SpaceImageModel;
import com.torritor.qlj.bean.UploadImgModel;
import com.torritor.qlj.bean.spaceShowImgModel;
import com.app.net.ApiClient;
import com.torritor.qlj.utils.Base64Utils;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.FullyGridLayoutManager;
import com.torritor.qlj.view.AvatarPopupWindow;
import com.torritor.qlj.view.ceshi.ImagePreviewHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Group numbers run from 1 to 7. The same number is used as picType, as the typeId sent to the
 * server and as the prefix of uploadedUrls keys, so all three must stay in step. Group 1 is the
 * one the submit requires and the picker limits to a single picture.
 */
public class ActivitySpaceUploadPhoto extends BaseActivity {
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_embody_usable)
    TextView tvEmbodyUsable;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.rl_space_pictures_cover)
    RecyclerView rlSpacePicturesCover;
    @BindView(R.id.rl_space_pictures_facade)
    RecyclerView rlSpacePicturesFacade;
    @BindView(R.id.rl_space_pictures_room)
    RecyclerView rlSpacePicturesRoom;
    @BindView(R.id.rl_space_pictures_living_room)
    RecyclerView rlSpacePicturesLivingRoom;
    @BindView(R.id.ll_space_description_cnfrim)
    LinearLayout llSpaceDescriptionCnfrim;
    @BindView(R.id.tv_space_description_cnfrim)
    TextView tvSpaceDescriptionCnfrim;
    @BindView(R.id.rl_space_pictures_kitchen)
    RecyclerView rlSpacePicturesKitchen;
    @BindView(R.id.rl_space_pictures_balcony)
    RecyclerView rlSpacePicturesBalcony;
    @BindView(R.id.rl_space_pictures_other)
    RecyclerView rlSpacePicturesOther;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.rl_activity_main)
    RelativeLayout activityMain;
    /**
     * Read from the launching intent in initListener. initData later overwrites type from tag, and
     * tag and type decide the extras passed on to the next screens.
     */
    private String spaceId, status, tag, type;
    private String imgUrl;
    /**
     * Picker limit, set just before the picker opens: 1 for group 1 and 9 for every other group.
     */
    private int maxSelectNum = 9;
    private GridImageCoverAdapter coverAdapter;
    /**
     * Pictures shown in each group's grid. A picker result replaces a whole list object and hands
     * the new object to the adapter, so code that needs the current pictures must read these
     * fields rather than keep an older reference.
     */
    private List<LocalMedia> coverList = new ArrayList<>();
    private List<LocalMedia> facadeList = new ArrayList<>();
    private List<LocalMedia> roomList = new ArrayList<>();
    private List<LocalMedia> livingRoomList = new ArrayList<>();
    private List<LocalMedia> kitchenList = new ArrayList<>();
    private List<LocalMedia> balconyList = new ArrayList<>();
    private List<LocalMedia> otherList = new ArrayList<>();
    /**
     * Alias of one group list, chosen from picType by chooseMediaList. The picker gets it as its
     * preselection and the preview indexes into it, so chooseMediaList must run before either.
     */
    private List<LocalMedia> currentList = new ArrayList<>();
    /**
     * Alias of the list whose pictures were just picked; onActivityResult walks it to find the
     * pictures to upload.
     */
    private List<LocalMedia> selectedList = new ArrayList<>();
    /**
     * Image-only mime type, used by both the gallery and the camera picker.
     */
    private int mimeType = PictureMimeType.ofImage();
    private GridImageFacadeAdapter facadeAdapter;
    private GridImageRoomAdapter roomAdapter;
    private GridImageLivingRoomAdapter livingRoomAdapter;
    private GridImageKitchenAdapter kitchenAdapter;
    private GridImageBalconyAdapter balconyAdapter;
    private GridImageOtherAdapter otherAdapter;
    private int themeStyle;
    /**
     * Number 1 to 7 of the group last tapped. Every item and add listener sets it before acting,
     * and it is read again later when the picker result arrives.
     */
    private int picType;
    /**
     * popupDismissed is true while no popup is showing. createPopupWindow clears it, and every
     * dismiss call in this class sets it back.
     */
    private AvatarPopupWindow popupWindow;
    /**
     * Scratch list for building the submit body; it is cleared right after being turned into JSON.
     */
    private ArrayList<SpaceImageModel> spaceImages = new ArrayList<>();
    private String jsonImages;
    private boolean popupDismissed = true;
    /**
     * Server URLs per group, in the form that is submitted. Delete listeners remove the entries
     * whose picture is no longer in the group's grid.
     */
    private List<String> coverUrls = new ArrayList<>();
    private List<String> facadeUrls = new ArrayList<>();
    private List<String> roomUrls = new ArrayList<>();
    private List<String> livingRoomUrls = new ArrayList<>();
    private List<String> kitchenUrls = new ArrayList<>();
    private List<String> balconyUrls = new ArrayList<>();
    private List<String> otherUrls = new ArrayList<>();
    /**
     * URL returned for each uploaded picture, keyed by its group and local path.
     */
    private Map<String, String> uploadedUrls = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initParams(Bundle params) {
        // The layout must be set and ButterKnife bound before any bound view field is used, since
        // the other init methods all touch those views.
        setContentView(R.layout.activity_space_upload_photo);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("");
        //更改字体样式
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ivBaseEdit.setVisibility(View.GONE);
        //设置主题样式
        themeStyle = R.style.picture_default_style;
    }

    /**
     * ====================================击事件====================================================
     */
    @Override
    public void initListener() {
        // initData dereferences the status and tag read here. The intent must therefore carry both
        // extras, and this method must run before initData.
        Intent intent = getIntent();
        spaceId = intent.getStringExtra("spaceId");
        status = intent.getStringExtra("status");
        tag = intent.getStringExtra("tag");
        type = intent.getStringExtra("type");
        // Both clicks arrive in onClickEvent, where they are told apart by view id.
        ivBaseBack.setOnClickListener(this);
        llSpaceDescriptionCnfrim.setOnClickListener(this);
    }

    /**
     * ====================================界面数据初始化============================================
     */
    @Override
    public void initView() {
        //封面布局管理器
        FullyGridLayoutManager manager = new FullyGridLayoutManager(ActivitySpaceUploadPhoto.this, 3, GridLayoutManager.VERTICAL, false);
        // Each group gets the same setup: a three-column grid, an adapter bound to the group's
        // list, and listeners that set picType to the group number before previewing or opening
        // the popup.
        rlSpacePicturesCover.setLayoutManager(manager);
        coverAdapter = new GridImageCoverAdapter(ActivitySpaceUploadPhoto.this);
        coverAdapter.setList(coverList);
        rlSpacePicturesCover.setAdapter(coverAdapter);
        // The position refers to the group's list, which previewPicture reaches through
        // chooseMediaList, so picType has to be set first.
        coverAdapter.setOnItemClickListener(new GridImageCoverAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                picType = 1;
                previewPicture(position);
            }
        });
        // The group is set before the popup opens, because the popup's buttons and the later
        // picker result both read picType.
        coverAdapter.setOnAddPicClickListener(new GridImageCoverAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                picType = 1;
                showPopupWindow();
            }
        });
        // The listener reads the coverList field at the moment it fires, so it also sees a list
        // that a later picker result put in place.
        coverAdapter.setOnDeleteListener(new GridImageCoverAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // The adapter has already removed the picture from coverList.
                removeDeletedUrls(1, coverList, coverUrls);
            }
        });
        //外立面(外观)布局管理器
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(ActivitySpaceUploadPhoto.this, 3, GridLayoutManager.VERTICAL, false);
        rlSpacePicturesFacade.setLayoutManager(manager1);
        facadeAdapter = new GridImageFacadeAdapter(ActivitySpaceUploadPhoto.this);
        facadeAdapter.setList(facadeList);
        rlSpacePicturesFacade.setAdapter(facadeAdapter);
        facadeAdapter.setOnItemClickListener(new GridImageFacadeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                picType = 2;
                previewPicture(position);
            }
        });
        facadeAdapter.setOnAddPicClickListener(new GridImageFacadeAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                picType = 2;
                showPopupWindow();
            }
        });
        facadeAdapter.setOnDeleteListener(new GridImageFacadeAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                removeDeletedUrls(2, facadeList, facadeUrls);
            }
        });
        //房间布局管理器
        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(ActivitySpaceUploadPhoto.this, 3, GridLayoutManager.VERTICAL, false);
        rlSpacePicturesRoom.setLayoutManager(manager2);
        roomAdapter = new GridImageRoomAdapter(ActivitySpaceUploadPhoto.this);
        roomAdapter.setList(roomList);
        rlSpacePicturesRoom.setAdapter(roomAdapter);
        roomAdapter.setOnItemClickListener(new GridImageRoomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                picType = 3;
                previewPicture(position);
            }
        });
        // The room adapter uses a differently named setter, but the flow matches the other groups:
        // set picType to 3, then show the popup.
        roomAdapter.setOnAddClickListener(new GridImageRoomAdapter.OnAddClickListener() {
            @Override
            public void onAddPicClick() {
                picType = 3;
                showPopupWindow();
            }
        });
        roomAdapter.setOnDeleteListener(new GridImageRoomAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                removeDeletedUrls(3, roomList, roomUrls);
            }
        });
        //起居室布局管理器
        FullyGridLayoutManager manager3 = new FullyGridLayoutManager(ActivitySpaceUploadPhoto.this, 3, GridLayoutManager.VERTICAL, false);
        rlSpacePicturesLivingRoom.setLayoutManager(manager3);
        livingRoomAdapter = new GridImageLivingRoomAdapter(ActivitySpaceUploadPhoto.this);
        livingRoomAdapter.setList(livingRoomList);
        rlSpacePicturesLivingRoom.setAdapter(livingRoomAdapter);
        livingRoomAdapter.setOnItemClickListener(new GridImageLivingRoomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                picType = 4;
                previewPicture(position);
            }
        });
        livingRoomAdapter.setOnAddPicClickListener(new GridImageLivingRoomAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                picType = 4;
                showPopupWindow();
            }
        });
        livingRoomAdapter.setOnDeleteListener(new GridImageLivingRoomAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                removeDeletedUrls(4, livingRoomList, livingRoomUrls);
            }
        });
        //厨房布局管理器
        FullyGridLayoutManager manager4 = new FullyGridLayoutManager(ActivitySpaceUploadPhoto.this, 3, GridLayoutManager.VERTICAL, false);
        rlSpacePicturesKitchen.setLayoutManager(manager4);
        kitchenAdapter = new GridImageKitchenAdapter(ActivitySpaceUploadPhoto.this);
        kitchenAdapter.setList(kitchenList);
        rlSpacePicturesKitchen.setAdapter(kitchenAdapter);
        kitchenAdapter.setOnItemClickListener(new GridImageKitchenAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                picType = 5;
                previewPicture(position);
            }
        });
        kitchenAdapter.setOnAddPicClickListener(new GridImageKitchenAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                picType = 5;
                showPopupWindow();
            }
        });
        kitchenAdapter.setOnDeleteListener(new GridImageKitchenAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                removeDeletedUrls(5, kitchenList, kitchenUrls);
            }
        });
        //布局管理器
        FullyGridLayoutManager manager5 = new FullyGridLayoutManager(ActivitySpaceUploadPhoto.this, 3, GridLayoutManager.VERTICAL, false);
        rlSpacePicturesBalcony.setLayoutManager(manager5);
        balconyAdapter = new GridImageBalconyAdapter(ActivitySpaceUploadPhoto.this);
        balconyAdapter.setList(balconyList);
        rlSpacePicturesBalcony.setAdapter(balconyAdapter);
        balconyAdapter.setOnItemClickListener(new GridImageBalconyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                picType = 6;
                previewPicture(position);
            }
        });
        balconyAdapter.setOnAddPicClickListener(new GridImageBalconyAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                picType = 6;
                showPopupWindow();
            }
        });
        balconyAdapter.setOnDeleteListener(new GridImageBalconyAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                removeDeletedUrls(6, balconyList, balconyUrls);
            }
        });
        //布局管理器
        FullyGridLayoutManager manager6 = new FullyGridLayoutManager(ActivitySpaceUploadPhoto.this, 3, GridLayoutManager.VERTICAL, false);
        rlSpacePicturesOther.setLayoutManager(manager6);
        otherAdapter = new GridImageOtherAdapter(ActivitySpaceUploadPhoto.this);
        otherAdapter.setList(otherList);
        rlSpacePicturesOther.setAdapter(otherAdapter);
        otherAdapter.setOnItemClickListener(new GridImageOtherAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                picType = 7;
                previewPicture(position);
            }
        });
        otherAdapter.setOnAddPicClickListener(new GridImageOtherAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                picType = 7;
                showPopupWindow();
            }
        });
        otherAdapter.setOnDeleteListener(new GridImageOtherAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                removeDeletedUrls(7, otherList, otherUrls);
            }
        });
    }

    @Override
    public void initData() {
        // Saved pictures are loaded only when status is not "show"; otherwise every grid starts
        // empty.
        if (!status.equals("show")) {
            loadSpaceImages(spaceId, status);
        }
        // type is replaced here: "tag" maps to "4", and anything else is copied from tag. Example:
        // tag "5" gives type "5", which the back button then passes on as the next screen's tag.
        if (tag.equals("tag")) {
            type = "4";
        } else {
            type = tag;
        }
    }

    @Override
    public void onNetworkRestored() {

    }

    /**
     * ====================================事件点击回调==============================================
     */
    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                // Back goes to ActivitySpaceDescription with status "4" and the type worked out in
                // initData, and closes this screen.
                Intent intent1 = new Intent(ActivitySpaceUploadPhoto.this, ActivitySpaceDescription.class);
                intent1.putExtra("spaceId", spaceId);
                intent1.putExtra("status", "4");
                intent1.putExtra("tag", type);
                startActivity(intent1);
                finish();
                break;
            case R.id.ll_space_description_cnfrim:
                // Only group 1 is required, and the other groups may submit empty URL lists. The
                // check uses the URL list, so a cover picture that is still uploading does not
                // count yet.
                if (coverUrls == null || coverUrls.size() <= 0) {
                    CommonUtils.showToast("封面照片为空");
                } else {
                    // Builds seven entries in fixed order, each with typeId i and that group's URL
                    // list as it stands now. Example: one cover URL and nothing else gives seven
                    // entries, the first holding one URL and the other six holding empty lists.
                    for (int i = 1; i < 8; i++) {
                        SpaceImageModel spaceImageModel = new SpaceImageModel();
                        if (i == 1) {
                            spaceImageModel.setImage(coverUrls);
                            spaceImageModel.setTypeId("1");
                            spaceImages.add(spaceImageModel);
                        } else if (i == 2) {
                            spaceImageModel.setImage(facadeUrls);
                            spaceImageModel.setTypeId("2");
                            spaceImages.add(spaceImageModel);
                        } else if (i == 3) {
                            spaceImageModel.setImage(roomUrls);
                            spaceImageModel.setTypeId("3");
                            spaceImages.add(spaceImageModel);
                        } else if (i == 4) {
                            spaceImageModel.setImage(livingRoomUrls);
                            spaceImageModel.setTypeId("4");
                            spaceImages.add(spaceImageModel);
                        } else if (i == 5) {
                            spaceImageModel.setImage(kitchenUrls);
                            spaceImageModel.setTypeId("5");
                            spaceImages.add(spaceImageModel);
                        } else if (i == 6) {
                            spaceImageModel.setImage(balconyUrls);
                            spaceImageModel.setTypeId("6");
                            spaceImages.add(spaceImageModel);
                        } else if (i == 7) {
                            spaceImageModel.setImage(otherUrls);
                            spaceImageModel.setTypeId("7");
                            spaceImages.add(spaceImageModel);
                        }
                    }
                    // spaceImages is a field, so it is cleared after serialising; otherwise a
                    // second submit would send fourteen entries.
                    jsonImages = new Gson().toJson(spaceImages);
                    spaceImages.clear();
                    submitSpaceImages(spaceId, jsonImages);

                }
                break;
            // These ids belong to the popup, which was created with this activity as its click
            // listener. The limit is set before the camera opens because the picker is configured
            // from maxSelectNum when it is built.
            case R.id.btn_take_photo:
                if (picType == 1) {
                    maxSelectNum = 1;
                } else {
                    maxSelectNum = 9;
                }
                // initNetworkTip opens the camera picker; the popup is dismissed after the picker
                // has been launched.
                initNetworkTip();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupDismissed = true;
                }
                break;
            // Same as the camera case, except that reserved opens the gallery picker.
            case R.id.btn_pick_photo:
                if (picType == 1) {
                    maxSelectNum = 1;
                } else {
                    maxSelectNum = 9;
                }
                reserved();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupDismissed = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * ====================================界面结果回调==============================================
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled; a cancelled pick leaves every list as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // chooseMediaList runs before the group list is replaced, so previousList
                    // still holds the pictures the group had before this pick. The new list is
                    // compared against it below.
                    chooseMediaList();
                    List<LocalMedia> previousList = currentList;
                    // The picker result replaces the whole group list, and the adapter is given
                    // the new object.
                    if (picType == 1) {
                        coverList = ImagePreviewHelper.obtainResult(data);
                        coverAdapter.setList(coverList);
                        coverAdapter.notifyDataSetChanged();
                        selectedList = coverList;
                    } else if (picType == 2) {
                        facadeList = ImagePreviewHelper.obtainResult(data);
                        facadeAdapter.setList(facadeList);
                        facadeAdapter.notifyDataSetChanged();
                        selectedList = facadeList;
                    } else if (picType == 3) {
                        roomList = ImagePreviewHelper.obtainResult(data);
                        roomAdapter.setList(roomList);
                        roomAdapter.notifyDataSetChanged();
                        selectedList = roomList;
                    } else if (picType == 4) {
                        livingRoomList = ImagePreviewHelper.obtainResult(data);
                        livingRoomAdapter.setList(livingRoomList);
                        livingRoomAdapter.notifyDataSetChanged();
                        selectedList = livingRoomList;
                    } else if (picType == 5) {
                        kitchenList = ImagePreviewHelper.obtainResult(data);
                        kitchenAdapter.setList(kitchenList);
                        kitchenAdapter.notifyDataSetChanged();
                        selectedList = kitchenList;
                    } else if (picType == 6) {
                        balconyList = ImagePreviewHelper.obtainResult(data);
                        balconyAdapter.setList(balconyList);
                        balconyAdapter.notifyDataSetChanged();
                        selectedList = balconyList;
                    } else if (picType == 7) {
                        otherList = ImagePreviewHelper.obtainResult(data);
                        otherAdapter.setList(otherList);
                        otherAdapter.notifyDataSetChanged();
                        selectedList = otherList;
                    }
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        popupDismissed = true;
                    }

                    // only pictures that are not yet on the server get uploaded
                    for (LocalMedia localMedia : selectedList) {
                        // A picture is skipped if its path is a URL (it was loaded from the
                        // server) or if it was already in the group before this pick. Example: the
                        // group held a.jpg and the picker returns a.jpg and b.jpg, so only b.jpg
                        // is sent.
                        if (!(CommonUtils.isUrl(localMedia.getPath())) && !containsPath(previousList, localMedia.getPath())) {
                            // picType is passed by value, so the callback files the URL under this
                            // group even if the user moves on to another group before the reply
                            // comes back.
                            uploadImage(picType, localMedia.getPath(), "data:image/jpeg;base64," + Base64Utils.encodeImage(localMedia.getPath()));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Opens the gallery picker for the current group, with the group's current pictures
     * preselected, at least one picture required and at most maxSelectNum. The result arrives in
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void reserved() {
        chooseMediaList();
        ImagePreviewHelper.create(ActivitySpaceUploadPhoto.this)
                .openGallery(mimeType)//图片或视频全部PictureMimeType.ofAll(),图片PictureMimeType.ofImage(),视频PictureMimeType.ofVideo()
                .theme(themeStyle)//自定义相册主题
                .maxSelectNum(maxSelectNum)// 最大图片选择数
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .isCamera(true)
                .previewImage(false)
                .enableCrop(false)
                .compress(false)
                .isZoomAnim(false)
                .synOrAsy(true)
                .isGif(true)
                .compress(false)
                .hideBottomControls(false)
                .circleDimmedLayer(false)
                .selectionMedia(currentList)//传入已选择的图片
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Opens the camera with the same settings as the gallery picker plus overrideSize(160, 160).
     * Its result comes back the same way under CHOOSE_REQUEST.
     */
    private void initNetworkTip() {
        chooseMediaList();
        ImagePreviewHelper.create(ActivitySpaceUploadPhoto.this)
                .openCamera(mimeType)//图片或视频全部PictureMimeType.ofAll(),图片PictureMimeType.ofImage(),视频PictureMimeType.ofVideo()
                .theme(themeStyle)//自定义相册主题
                .maxSelectNum(maxSelectNum)// 最大图片选择数
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .isCamera(true)
                .previewImage(false)
                .enableCrop(false)
                .compress(false)
                .isZoomAnim(false)
                .synOrAsy(true)
                .isGif(true)
                .compress(false)
                .overrideSize(160, 160)
                .hideBottomControls(false)
                .circleDimmedLayer(false)
                .selectionMedia(currentList)//传入已选择的图片
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Toggles the photo-source popup: it creates and shows one when none is showing, and otherwise
     * dismisses the open one. In both cases a dismiss listener is set that restores full window
     * alpha, undoing the dimming that createPopupWindow applies.
     */
    private void showPopupWindow() {

        if (popupDismissed) {
            popupWindow = createPopupWindow(this, this, activityMain);
        } else {
            popupWindow.dismiss();
            popupDismissed = true;
        }
        //设置pop关闭监听，用于改变背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Previews the tapped picture from the group named by picType. Only the type value 1 leads to
     * a preview; any other value does nothing.
     */
    private void previewPicture(int position) {
        chooseMediaList();
        // An empty group skips the preview. Otherwise position comes from the same group's adapter
        // and indexes currentList directly.
        if (currentList.size() > 0) {
            LocalMedia media = currentList.get(position);
            int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
            switch (pictureType) {
                case 1:
                    // 预览图片
                    ImagePreviewHelper.create(ActivitySpaceUploadPhoto.this).previewImages(position, currentList);
                    break;
            }
        }

    }

    /**
     * Compares exact path strings, and a null path never matches. It is used both to find newly
     * picked pictures and to check that an uploaded picture is still shown.
     */
    private boolean containsPath(List<LocalMedia> list, String path) {
        for (LocalMedia media : list) {
            if (path != null && path.equals(media.getPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes from urls each URL whose picture is no longer in list: a loaded picture's path is
     * its URL, and an uploaded one's URL is kept in uploadedUrls.
     */
    private void removeDeletedUrls(int group, List<LocalMedia> list, List<String> urls) {
        // Walks backwards so that removing index i does not shift entries not yet checked. A URL
        // survives if some picture's path equals it, or if that picture's uploadedUrls entry,
        // keyed by group plus path, equals it. Example: urls holds U1 and U2, and U2 was uploaded
        // for the one remaining picture, so U1 matches nothing and is removed.
        for (int i = urls.size() - 1; i >= 0; i--) {
            boolean shown = false;
            for (LocalMedia media : list) {
                if (urls.get(i).equals(media.getPath()) || urls.get(i).equals(uploadedUrls.get(group + media.getPath()))) {
                    shown = true;
                }
            }
            if (!shown) {
                urls.remove(i);
            }
        }
    }

    /**
     * Points currentList at the list of group picType; any value outside 1 to 7 leaves currentList
     * unchanged. Only the reference is copied, so currentList keeps the old object after a picker
     * result replaces the group list, which is what onActivityResult relies on for previousList.
     */
    private void chooseMediaList() {
        if (picType == 1) {
            currentList = coverList;
        } else if (picType == 2) {
            currentList = facadeList;
        } else if (picType == 3) {
            currentList = roomList;
        } else if (picType == 4) {
            currentList = livingRoomList;
        } else if (picType == 5) {
            currentList = kitchenList;
        } else if (picType == 6) {
            currentList = balconyList;
        } else if (picType == 7) {
            currentList = otherList;
        }
    }

    /**
     * Dims the window to half alpha, marks the popup as showing, and shows it at the bottom centre
     * of layoutRoot, with the given listener handed to the popup.
     */
    public AvatarPopupWindow createPopupWindow(final Context context,
                                               View.OnClickListener listener, View layoutRoot) {
        popupDismissed = false;
        setBackgroundAlpha(0.5f);//设置屏幕透明度
        AvatarPopupWindow popupWindow = new AvatarPopupWindow(context, listener);
        popupWindow.showAtLocation(layoutRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return popupWindow;
    }

    /**
     * Changes the alpha of the activity's whole window, which is how the popup's dimmed background
     * is drawn and then undone.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * /=====================================请求方法数据==============================================
     */
    //提交空间图片
    private void submitSpaceImages(String spaceId, String jsonImages) {
        // The response body is cast to SpaceAddressModel, and the next screen takes its space id
        // from the response rather than from the spaceId sent.
        ApiClient.queryByPair(spaceId, jsonImages, new Callback() {

            @Override
            public void onFailure(Call call, Throwable t) {
                // Failure keeps the screen open and the URL lists intact, so tapping submit again
                // rebuilds and resends the same body.
                CommonUtils.showToast("网络异常，空间图片保存失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A null body ends silently; no message is shown and the screen stays open.
                SpaceAddressModel spaceAddressModel = (SpaceAddressModel) response.body();
                if (spaceAddressModel != null) {
                    // rescode is compared here as the string "0", unlike the numeric checks in the
                    // other two callbacks.
                    if (spaceAddressModel.getRescode().equals("0")) {
                        // For any status other than "show", tag "5" sends the next screen status
                        // "show" and tag "tag", while other tags send status "6" and pass tag
                        // through. With status "show", the extras are always "show" and "tag".
                        if (!(status.equals("show"))) {
                            CommonUtils.showToast("空间图片修改成功");
                            Intent intent = new Intent(ActivitySpaceUploadPhoto.this, ActivityStepShareTime.class);
                            intent.putExtra("spaceId", spaceAddressModel.getResdata().getSpaceId());
                            Log.i("qaz", "onResponse:===5== " + tag);
                            if (tag.equals("5")) {
                                intent.putExtra("status", "show");
                                intent.putExtra("tag", "tag");
                            } else {
                                intent.putExtra("status", "6");
                                intent.putExtra("tag", tag);
                            }
                            intent.putExtra("type", "type");
                            startActivity(intent);
                            finish();
                        } else {
                            CommonUtils.showToast("空间图片上传成功");
                            Intent intent = new Intent(ActivitySpaceUploadPhoto.this, ActivityStepShareTime.class);
                            intent.putExtra("spaceId", spaceAddressModel.getResdata().getSpaceId());
                            intent.putExtra("status", "show");
                            intent.putExtra("tag", "tag");
                            intent.putExtra("type", "type");
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // A non-zero code shows the server message and keeps the screen open, so
                        // the user can submit again.
                        CommonUtils.showToast(spaceAddressModel.getResmsg());
                    }
                }
            }
        });
    }

    //上传图片
    private void uploadImage(final int picType, final String localPath, String path) {
        // Sends one picture as a data URI and stores the returned URL in the URL list of the given
        // group, unless the picture was deleted while it uploaded. A failed upload adds nothing, so
        // that picture is missing from the next submit.
        ApiClient.queryRecord(path, new Callback() {

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("网络异常，图片上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Success is a numeric rescode of 0. Other codes and a null body add no URL and
                // show nothing.
                UploadImgModel uploadImgModel = (UploadImgModel) response.body();
                if (uploadImgModel != null) {
                    if (uploadImgModel.getRescode() == 0) {
                        imgUrl = uploadImgModel.getResdata().getImgurl();
                        // The key joins the group number and the local path. Example: group 3 and
                        // path /x/a.jpg give the key "3/x/a.jpg", which removeDeletedUrls builds
                        // the same way.
                        uploadedUrls.put(picType + localPath, imgUrl);
                        // The check reads the group's list field at reply time, so it also covers
                        // a list replaced by a later pick: a picture dropped in that pick gets no
                        // URL.
                        if (picType == 1) {
                            if (containsPath(coverList, localPath)) coverUrls.add(imgUrl);
                        } else if (picType == 2) {
                            if (containsPath(facadeList, localPath)) facadeUrls.add(imgUrl);
                        } else if (picType == 3) {
                            if (containsPath(roomList, localPath)) roomUrls.add(imgUrl);
                        } else if (picType == 4) {
                            if (containsPath(livingRoomList, localPath)) livingRoomUrls.add(imgUrl);
                        } else if (picType == 5) {
                            if (containsPath(kitchenList, localPath)) kitchenUrls.add(imgUrl);
                        } else if (picType == 6) {
                            if (containsPath(balconyList, localPath)) balconyUrls.add(imgUrl);
                        } else if (picType == 7) {
                            if (containsPath(otherList, localPath)) otherUrls.add(imgUrl);
                        }
                    }
                }
            }
        });
    }

    //加载空间图片
    private void loadSpaceImages(String spaceId, String status) {
        // Fetches the saved pictures for spaceId and status and fills each group from the typeId
        // of each entry.
        ApiClient.removePair(spaceId, status, new Callback() {

            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure every grid stays empty, so the user has to pick the pictures again
                // before the cover check passes.
                CommonUtils.showToast("网络异常，空间图片加载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                spaceShowImgModel showImgModel = (spaceShowImgModel) response.body();
                if (showImgModel != null) {
                    if (showImgModel.getRescode() == 0) {
                        List<spaceShowImgModel.ResdataBean> resdata = showImgModel.getResdata();
                        LocalMedia localMedia;
                        // Each entry's typeId from "1" to "7" picks the group; any other typeId is
                        // ignored.
                        for (spaceShowImgModel.ResdataBean spaceImageModel : resdata) {
                            if (spaceImageModel.getTypeId().equals("1")) {
                                if (spaceImageModel.getImage().size() > 0 && spaceImageModel.getImage() != null) {
                                    List<String> image = spaceImageModel.getImage();
                                    // The group's URL list becomes the response's own list, and
                                    // one LocalMedia is made per URL with the URL as its path.
                                    // Those pictures therefore never pass the upload filter, and
                                    // removeDeletedUrls matches them by path.
                                    coverUrls = spaceImageModel.getImage();
                                    for (String string : image) {
                                        localMedia = new LocalMedia();
                                        localMedia.setPath(string);
                                        // Given an image mime type so that previewPicture's type
                                        // check has a value to read.
                                        localMedia.setPictureType("image/jpeg");
                                        localMedia.setCompressed(false);
                                        coverList.add(localMedia);
                                    }
                                    coverAdapter.setList(coverList);
                                    coverAdapter.notifyDataSetChanged();
                                }
                                // These two aliases end up on the last group processed, whatever
                                // picType holds. chooseMediaList repoints currentList before any
                                // preview or pick.
                                selectedList = coverList;
                                currentList = coverList;
                            } else if (spaceImageModel.getTypeId().equals("2")) {
                                if (spaceImageModel.getImage().size() > 0 && spaceImageModel.getImage() != null) {
                                    List<String> image = spaceImageModel.getImage();
                                    facadeUrls = spaceImageModel.getImage();
                                    for (String string : image) {
                                        localMedia = new LocalMedia();
                                        localMedia.setPath(string);
                                        localMedia.setPictureType("image/jpeg");
                                        localMedia.setCompressed(false);
                                        facadeList.add(localMedia);
                                    }
                                    facadeAdapter.setList(facadeList);
                                    facadeAdapter.notifyDataSetChanged();
                                }
                                selectedList = facadeList;
                                currentList = facadeList;
                            } else if (spaceImageModel.getTypeId().equals("3")) {
                                if (spaceImageModel.getImage().size() > 0 && spaceImageModel.getImage() != null) {
                                    List<String> image = spaceImageModel.getImage();
                                    roomUrls = spaceImageModel.getImage();
                                    for (String string : image) {
                                        localMedia = new LocalMedia();
                                        localMedia.setPath(string);
                                        localMedia.setPictureType("image/jpeg");
                                        localMedia.setCompressed(false);
                                        roomList.add(localMedia);
                                    }
                                    roomAdapter.setList(roomList);
                                    roomAdapter.notifyDataSetChanged();
                                }
                                selectedList = roomList;
                                currentList = roomList;
                            } else if (spaceImageModel.getTypeId().equals("4")) {
                                if (spaceImageModel.getImage().size() > 0 && spaceImageModel.getImage() != null) {
                                    List<String> image = spaceImageModel.getImage();
                                    livingRoomUrls = spaceImageModel.getImage();
                                    for (String string : image) {
                                        localMedia = new LocalMedia();
                                        localMedia.setPath(string);
                                        localMedia.setPictureType("image/jpeg");
                                        localMedia.setCompressed(false);
                                        livingRoomList.add(localMedia);
                                    }
                                    livingRoomAdapter.setList(livingRoomList);
                                    livingRoomAdapter.notifyDataSetChanged();
                                }
                                selectedList = livingRoomList;
                                currentList = livingRoomList;
                            } else if (spaceImageModel.getTypeId().equals("5")) {
                                if (spaceImageModel.getImage().size() > 0 && spaceImageModel.getImage() != null) {
                                    List<String> image = spaceImageModel.getImage();
                                    kitchenUrls = spaceImageModel.getImage();
                                    for (String string : image) {
                                        localMedia = new LocalMedia();
                                        localMedia.setPath(string);
                                        localMedia.setPictureType("image/jpeg");
                                        localMedia.setCompressed(false);
                                        kitchenList.add(localMedia);
                                    }
                                    kitchenAdapter.setList(kitchenList);
                                    kitchenAdapter.notifyDataSetChanged();
                                }
                                selectedList = kitchenList;
                                currentList = kitchenList;
                            } else if (spaceImageModel.getTypeId().equals("6")) {
                                if (spaceImageModel.getImage().size() > 0 && spaceImageModel.getImage() != null) {
                                    List<String> image = spaceImageModel.getImage();
                                    balconyUrls = spaceImageModel.getImage();
                                    for (String string : image) {
                                        localMedia = new LocalMedia();
                                        localMedia.setPath(string);
                                        localMedia.setPictureType("image/jpeg");
                                        localMedia.setCompressed(false);
                                        balconyList.add(localMedia);
                                    }
                                    balconyAdapter.setList(balconyList);
                                    balconyAdapter.notifyDataSetChanged();
                                }
                                selectedList = balconyList;
                                currentList = balconyList;
                            } else if (spaceImageModel.getTypeId().equals("7")) {
                                if (spaceImageModel.getImage().size() > 0 && spaceImageModel.getImage() != null) {
                                    List<String> image = spaceImageModel.getImage();
                                    otherUrls = spaceImageModel.getImage();
                                    for (String string : image) {
                                        localMedia = new LocalMedia();
                                        localMedia.setPath(string);
                                        localMedia.setPictureType("image/jpeg");
                                        localMedia.setCompressed(false);
                                        otherList.add(localMedia);
                                    }
                                    otherAdapter.setList(otherList);
                                    otherAdapter.notifyDataSetChanged();
                                }
                                selectedList = otherList;
                                currentList = otherList;
                            }
                        }
                    } else {
                        // A non-zero code shows the server message, and the grids stay as they
                        // were.
                        CommonUtils.showToast(showImgModel.getResmsg());
                    }
                }
            }
        });
    }

}
