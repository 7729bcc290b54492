/*
 * Looks up a user by mobile number and sends a friend request to the match. Pressing the
 * keyboard's search action checks the input and calls searchFriend. Its response fills the result
 * card, loads the avatar with Glide using requestOptions, and stores friendUserId. Tapping the
 * send-message view then passes that id to sendFriendRequest. requestOptions is built in initData
 * and must exist before a search response arrives.
 */
package com.torritor.qlj.activity.myself.friends;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.torritor.qlj.adapter.SearchFriendListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.friendsearchModel;
import com.app.net.ApiClient;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.XCRoundImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 添加朋友
 */

public class ActivitySearchFriends extends BaseActivity {

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.keyWord)
    EditText ivSpaceSerchEdit;
    @BindView(R.id.lin_seach)
    LinearLayout linSeach;
    @BindView(R.id.iv_my_friend_head)
    XCRoundImageView ivMyFriendHead;
    @BindView(R.id.tv_my_friend_name)
    TextView tvMyFriendName;
    @BindView(R.id.tv_my_friend_send_message)
    TextView tvMyFriendSendMessage;
    @BindView(R.id.tv_my_friend_label)
    TextView tvMyFriendLabel;
    @BindView(R.id.child_item_linear)
    RelativeLayout childItemLinear;
    private RequestOptions requestOptions;
    /**
     * Holds the last text submitted from the search box and is read again on each search action.
     */
    private String phone;
    /**
     * Empty until a search returns a user. After that it holds the last found user's id, and a
     * later failed search does not clear it.
     */
    private String friendUserId;
    private SearchFriendListAdapter searchAdapter;

    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_search_friends);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initListener() {
        ivBaseBack.setOnClickListener(this);
        tvMyFriendSendMessage.setOnClickListener(this);
        // Only the search action is handled, and empty input or a number rejected by
        // CommonUtils.isMobileNumber shows a toast and makes no request. Returning true consumes
        // the action, while other actions return false so the default handling runs.
        ivSpaceSerchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    phone = ivSpaceSerchEdit.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        CommonUtils.showToast("请输入你要搜索的手机号");
                    } else {
                        if (CommonUtils.isMobileNumber(phone)) {
                            searchFriend(phone);
                        } else {
                            CommonUtils.showToast("请输入正确的手机号");
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Center-crops the avatar and uses the same head_portrait image as placeholder and error,
        // so the view shows that image while loading or after a failed load.
        requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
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
                // No request is sent until a search has produced a user id.
                if (!CommonUtils.isEmpty(friendUserId)) {
                    sendFriendRequest(friendUserId);
                }
                break;
        }
    }

    private void searchFriend(String phone) {
        ApiClient.searchFriend(phone, new Callback<friendsearchModel>() {
            @Override
            public void onResponse(Call<friendsearchModel> call, Response<friendsearchModel> response) {
                // The response can arrive after the screen is closed, and returning here keeps it
                // from touching the views of a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                friendsearchModel data = response.body();
                if (data != null) {
                    if (data.getRescode() == 0) {
                        // A success response with no resdata changes nothing, so any previous
                        // result card stays shown.
                        if (data.getResdata() != null) {
                            childItemLinear.setVisibility(View.VISIBLE);
                            com.bumptech.glide.Glide.with(ActivitySearchFriends.this).load(data.getResdata().getHeadimg())
                                    .apply(requestOptions)
                                    .into(ivMyFriendHead);
                            tvMyFriendName.setText(data.getResdata().getNickname());
                            friendUserId = data.getResdata().getUserid();
                        }
                    } else {
                        childItemLinear.setVisibility(View.GONE);
                        CommonUtils.showToast(data.getResmsg());
                    }
                }
            }

            // A failed search leaves the screen unchanged and shows no message.
            @Override
            public void onFailure(Call<friendsearchModel> call, Throwable t) {

            }
        });
    }

    /**
     * Asks the server to add the given user. Only a code of "0" shows the request toast, other
     * codes show the server's msg, and a null body or a failed call shows nothing. Unlike the
     * search callback, this one makes no destroyed check before the toast.
     */
    private void sendFriendRequest(String friendUserId) {
        ApiClient.applyAddFriend(friendUserId, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg data = response.body();
                if (data != null) {
                    if (data.getCode().equals("0")) {
                        CommonUtils.showToast("申请添加好友");
                    } else {
                        CommonUtils.showToast(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {

            }
        });
    }
}
