/*
 * Lists the user's saved guests as rows inflated into a LinearLayout. loadGuests runs on every
 * onResume, so returning from ActivityNewContact reloads the list from CircleApi.getGuestList and
 * shows a guest that was just added. Each successful load clears the old rows before adding the
 * new ones. The "type" extra, read in initView, decides whether tapping a row returns that guest
 * to the caller or does nothing.
 */
package com.torritor.qlj.activity.myself.friends;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.GuestListModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's stay guests. With the extra "type" 1 a tap on a guest picks it: result code 1 with
 * the guest as "model" (a GuestListModel.ResdataBean). New guests are added through
 * ActivityNewContact.
 */
public class ActivityFrequentContacts extends BaseActivity {
    private ImageView ivBaseBack;
    private TextView tvBaseTitle;
    private TextView tvBaseSave;
    private LinearLayout llGuests;
    private TextView tvEmpty;
    /**
     * 1 when the screen is opened to pick a guest. Any other value, including the default 0 when
     * the extra is absent, makes the rows inert.
     */
    private int type;

    @Override
    public void initParams(Bundle arg) {
        setContentView(R.layout.activity_frequent_contacts);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        ivBaseBack = (ImageView) findViewById(R.id.iv_base_back);
        tvBaseTitle = (TextView) findViewById(R.id.tv_base_title);
        tvBaseSave = (TextView) findViewById(R.id.tv_base_save);
        llGuests = (LinearLayout) findViewById(R.id.ll_frequent_contacts);
        tvEmpty = (TextView) findViewById(R.id.tv_frequent_contacts_empty);
        tvBaseTitle.setText("常用入住人");
        tvBaseSave.setText("新增");
        tvBaseSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initListener() {
        ivBaseBack.setOnClickListener(this);
        tvBaseSave.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadGuests();
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_base_save:
                startActivity(new Intent(this, ActivityNewContact.class));
                break;
            default:
                break;
        }
    }

    private void loadGuests() {
        CircleApi.getGuestList(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                GuestListModel model = (GuestListModel) response.body();
                // A missing body ends the update without a toast and leaves the current rows as
                // they are.
                if (model == null) {
                    return;
                }
                // A non-zero rescode means the server reported an error; its resmsg is shown and
                // the old rows stay.
                if (model.getRescode() != 0) {
                    CommonUtils.showToast(model.getResmsg());
                    return;
                }
                // Removing the old rows first keeps repeated loads, one per onResume, from
                // stacking duplicates.
                llGuests.removeAllViews();
                for (final GuestListModel.ResdataBean guest : model.getResdata()) {
                    // Inflating against llGuests with attachToRoot false gives the row that
                    // parent's layout parameters without adding it; addView below adds it.
                    View row = LayoutInflater.from(ActivityFrequentContacts.this).inflate(R.layout.adapter_order_person_item, llGuests, false);
                    ((TextView) row.findViewById(R.id.tv_person_name)).setText(guest.getFullname());
                    ((TextView) row.findViewById(R.id.tv_person_mobile)).setText(guest.getPhone());
                    ((TextView) row.findViewById(R.id.tv_person_identity)).setText(guest.getCardno());
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (type == 1) {
                                Intent intent = new Intent();
                                // The guest object goes into the intent whole, so its class must
                                // be one that putExtra accepts here. The screen closes at once, so
                                // each visit picks at most one guest.
                                intent.putExtra("model", guest);
                                setResult(1, intent);
                                finish();
                            }
                        }
                    });
                    llGuests.addView(row);
                }
                tvEmpty.setVisibility(model.getResdata().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("网络异常，请稍后重试");
                // On failure the rows from an earlier load stay, and the empty text appears only
                // if there are none.
                tvEmpty.setVisibility(llGuests.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
