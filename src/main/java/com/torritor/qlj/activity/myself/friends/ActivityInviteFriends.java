package com.torritor.qlj.activity.myself.friends;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.torritor.qlj.adapter.InviteFriendsListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.invitecodelistModel;
import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.ShareUtil;
import com.torritor.qlj.utils.XCRoundImageView;
import com.torritor.qlj.view.CircleCropTransform;
import com.torritor.qlj.view.ShareDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * Shows the user's balance and invite codes, creates a new code on request and shares a chosen
 * code.
 */
public class ActivityInviteFriends extends BaseActivity {


    AppPreferences userSession;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_my_friend_head)
    XCRoundImageView ivMyFriendHead;
    @BindView(R.id.tv_my_friend_name)
    TextView tvMyFriendName;
    @BindView(R.id.tv_my_friend_send_message)
    TextView tvMyFriendSendMessage;
    @BindView(R.id.tv_my_friend_label)
    TextView tvMyFriendLabel;
    @BindView(R.id.tv_my_friend_shell)
    TextView tvMyFriendShell;
    @BindView(R.id.rl_my_friend_layout)
    RecyclerView rlMyFriendLayout;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    private InviteFriendsListAdapter friendsAdapter;
    private RequestOptions imageOptions;
    private String beikeCode;
    private String title;
    private String content;
    private String url;
    private SHARE_MEDIA shareMedia;
    private AlertDialog inviteDialog;
    private TextView confirmButton;
    private TextView cancelButton;

    @Override
    public void initParams(Bundle params) {

        setContentView(R.layout.activity_invite_friends);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        ivBaseBack.setOnClickListener(this);
        // This view opens the confirm dialog in reserved() rather than a message screen.
        tvMyFriendSendMessage.setOnClickListener(this);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlMyFriendLayout.setLayoutManager(manager);
        friendsAdapter = new InviteFriendsListAdapter(this, null);
        rlMyFriendLayout.setAdapter(friendsAdapter);
        loadInviteInfo();

        friendsAdapter.setOnInviteItemListener(new InviteFriendsListAdapter.OnInviteItemListener() {
            @Override
            public void onInviteItem(int position, String code) {
                showShareDialog(code);
            }
        });

    }

    @Override
    public void initListener() {
        userSession = AppPreferences.getInstance();
        ivBaseBack.setOnClickListener(this);
        beikeCode = getIntent().getStringExtra("mBeike");
        imageOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).
                transform(new CircleCropTransform());
        if (userSession.getNickName() != null) {
            tvMyFriendName.setText(userSession.getNickName());
        }
        if (userSession.getHeadPortrait() != null) {
            // The head image is requested only when a stored path exists; otherwise the view keeps
            // what the layout gives it.
            Glide.with(this).load(userSession.getHeadPortrait()).apply(imageOptions).into(ivMyFriendHead);
        }
        // The stored balance is shown at once, and loadInviteInfo later overwrites it with the
        // server figure.
        tvMyFriendShell.setText(userSession.getBeike());

    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_my_friend_send_message:
                reserved();
                break;

        }
    }

    /**
     * Asks the server for a new invite code. On code "0" the list is reloaded so the new code
     * appears. Other codes show the server message, and a failed call does nothing.
     */
    private void initNetworkTip() {
        //邀请码
        ApiClient.fetchAlbum(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        loadInviteInfo();
                    } else {

                        CommonUtils.showToast(msg.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });

    }

    /**
     * On rescode 0 the balance is shown and saved to preferences for the next start. The list is
     * replaced only when it is non-empty, so an empty result keeps the old rows. Other rescodes
     * and failed calls stay silent.
     */
    private void loadInviteInfo() {
        ApiClient.fetchVideo(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                invitecodelistModel invitecode = (invitecodelistModel) response.body();
                if (invitecode != null) {
                    switch (invitecode.getRescode()) {
                        case 0:
                            tvMyFriendShell.setText(invitecode.getResdata().getUser().getBalance());
                            userSession.setBeike(invitecode.getResdata().getUser().getBalance());
                            if (invitecode.getResdata().getList() != null && invitecode.getResdata().getList().size() > 0) {
                                friendsAdapter.setData(invitecode.getResdata().getList());
                            }
                            break;
                        default:
                            break;
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }


    /**
     * Tag 1 shares to WEIXIN and tag 2 to WEIXIN_CIRCLE. Any other tag reuses the previous
     * shareMedia, which is null if it was never set. The code goes into the link as the invaCode
     * query parameter.
     */
    private void shareInvite(String code, int tag) {
        if (tag == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (tag == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        ShareUtil.share(this, "推荐一个真心好的APP【悦游家】",
                "就差你了，一起加入全球换住吧！",
                "http://www.app.example/InvitationFriend/Template/html/InvitationFriend.html?invaCode=" + code, shareMedia);
    }

    private void showShareDialog(final String code) {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
            @Override
            public void onShareClick(int id) {
                switch (id) {
                    case R.id.imgbtn_share_weixin:
                        // Both options check that the WEIXIN client is installed; without it only
                        // a message is shown and nothing is shared.
                        if (UMShareAPI.get(ActivityInviteFriends.this).isInstall(ActivityInviteFriends.this, SHARE_MEDIA.WEIXIN)) {
                            shareInvite(code, 1);
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }

                        break;

                    case R.id.imgbtn_share_friends:
                        if (UMShareAPI.get(ActivityInviteFriends.this).isInstall(ActivityInviteFriends.this, SHARE_MEDIA.WEIXIN)) {
                            shareInvite(code, 2);
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                }
            }
        });
        dialog.show();
    }


    /**
     * Each call builds a new dialog and replaces inviteDialog and both button fields.
     */
    public void reserved() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View contentView = View.inflate(this, R.layout.dialog_generate_the_invitation, null);
        builder.setView(contentView);
        builder.setCancelable(true);

        cancelButton = (TextView) contentView.findViewById(R.id.cancel);
        confirmButton = (TextView) contentView.findViewById(R.id.yes);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // inviteDialog is assigned before show, so by the time a button is clicked it
                // refers to this dialog.
                if (inviteDialog != null) {
                    inviteDialog.dismiss();
                }
                initNetworkTip();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inviteDialog != null) {
                    inviteDialog.dismiss();
                }
            }
        });


        inviteDialog = builder.create();
        // The window exists once the dialog is created. The transparent background removes the
        // default frame behind the inflated layout.
        inviteDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        inviteDialog.show();
    }
}
