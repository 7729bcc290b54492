package com.torritor.qlj.activity.myself.friends;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torritor.qlj.R;
import com.torritor.qlj.adapter.MyAddressListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.MailListModel;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.MyAddressListModel;
import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the phone's contacts as the server matches them and lets the user send friend requests
 * from that list. Contacts are read only after READ_CONTACTS is granted.
 */
public class ActivityAddressList extends BaseActivity {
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
    @BindView(R.id.rl_my_friend_list)
    RecyclerView rlMyFriendList;
    private MyAddressListAdapter addressAdapter;
    private List<MyAddressListModel> contacts = new ArrayList<>();
    private String contactsJson;
    private AppPreferences userSession;
    private List<MailListModel.ResdataBean> friendList;

    @Override
    public void initParams(Bundle params) {

        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("");
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ivBaseEdit.setVisibility(View.GONE);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlMyFriendList.setLayoutManager(manager);
        // The list starts empty; rows arrive only after the upload in uploadContacts succeeds.
        addressAdapter = new MyAddressListAdapter(this, null);
        rlMyFriendList.setAdapter(addressAdapter);
        // When the permission is already held, this reads and uploads the contacts straight away.
        reserved();

        addressAdapter.setOnInviteClickListener(new MyAddressListAdapter.OnInviteClickListener() {
            @Override
            public void onInvite(int position, String friendId) {
                sendFriendRequest(position, friendId);
            }
        });
    }

    @Override
    public void initListener() {
        userSession = AppPreferences.getInstance();
        ivBaseBack.setOnClickListener(this);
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

        }
    }

    /**
     * Request code 1 here must match the case in onRequestPermissionsResult. If one changes
     * without the other, the result falls into the empty default and nothing loads.
     */
    private void reserved() {

        //运行时权限的处理
        if (ContextCompat.checkSelfPermission(ActivityAddressList.this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            //判断是否已有改权限
            ActivityCompat.requestPermissions(ActivityAddressList.this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    1);
            //请求权限 参数分别是：上下文 权限字符串 请求码 结果将回调onRequestPermissionsResult()
            //返回值分别对应参数里的权限字符串数组的权限允许结果
        } else {
            //联系人权限已被授予，说明之前已经允许则不需要再请求权限
            initNetworkTip();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        //调用requestPermissions()的回调
        switch (requestCode) {
            case 1:
                // An empty grantResults array means the request was interrupted, and it is treated
                // as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //请求成功
                    initNetworkTip();
                } else {
                    //请求失败
                    Toast.makeText(this, "You denied the permission",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }

    }


    /**
     * Reads every phone row, not every contact, so a person with two numbers becomes two entries.
     * Any exception is printed and swallowed and nothing is uploaded, but the cursor is still
     * closed.
     */
    private void initNetworkTip() {
        Cursor cursor = null;
        try {
            // 查询联系人数据
            cursor = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            // 循环遍历
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    MyAddressListModel model = new MyAddressListModel();
                    // 获取通讯录中的姓名
                    String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // 获取通讯录中的手机号码
                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // 获取通讯录中联系人的id
                    String id = cursor.getString(cursor.getColumnIndex(String.valueOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)));
                    model.setNickname(contactName);
                    // Only spaces are stripped, so "138 0000 0000" becomes "13800000000" while
                    // dashes and brackets stay.
                    model.setPhone(number.replace(" ", ""));
                    contacts.add(model);
                }
                //转Json
                contactsJson = new Gson().toJson(contacts);
                //请求接口
                uploadContacts(contactsJson);

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 获取联系人头像头像的方法
     */
    public static Bitmap loadContactPhoto(ContentResolver cr, String contactId) {
        Bitmap headshot = null; //头像对象

        Cursor cursor = cr.query(ContactsContract.Data.CONTENT_URI, new String[]{
                        ContactsContract.CommonDataKinds.Photo.PHOTO,},
                ContactsContract.Data.CONTACT_ID + "=? AND "
                        + ContactsContract.Data.MIMETYPE + "='"
                        + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'",
                new String[]{String.valueOf(contactId)},
                null);
        if (cursor != null) {
            if (cursor.getCount() > 0) { //如果有数据
                cursor.moveToFirst();

                byte[] data = cursor.getBlob(cursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Photo.PHOTO));

                if (data != null)
                    headshot = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            cursor.close();
        }
        return headshot;
    }


    /**
     * A null body is ignored and a failed call is only logged. On rescode 0, an empty or null
     * result leaves the current rows and friendList as they were.
     */
    private void uploadContacts(String contactsJson) {
        ApiClient.fetchUpdate(contactsJson, new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                MailListModel listModel = (MailListModel) response.body();
                if (listModel != null) {
                    switch (listModel.getRescode()) {
                        case 0:
                            if (listModel.getResdata() != null && listModel.getResdata().size() > 0) {
                                // friendList keeps the list handed to the adapter, and
                                // sendFriendRequest looks rows up in it by adapter position.
                                friendList = listModel.getResdata();
                                addressAdapter.replaceContacts(listModel.getResdata());
                            }
                            break;
                        default:
                            CommonUtils.showToast(listModel.getResmsg());
                            break;
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.i("qaz", "onFailure: " + t);
            }
        });
    }

    /**
     * On code "0", the row at position gets isFriend "2" and isCheckin "1", and only that row is
     * redrawn. Any other code shows the server message, and a failed call does nothing.
     */
    private void sendFriendRequest(final int position, String friend_id) {
        ApiClient.applyAddFriend(friend_id, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {

                    if (msg.getCode().equals("0")) {
                        CommonUtils.showToast("申请添加好友");
                        friendList.get(position).setIsFriend("2");
                        friendList.get(position).setIsCheckin("1");
                        addressAdapter.notifyItemChanged(position);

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

}
