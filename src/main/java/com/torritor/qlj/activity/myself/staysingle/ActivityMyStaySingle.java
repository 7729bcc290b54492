/*
 * Shows one stay application letter, found by the requestno intent extra, and offers the actions
 * its status allows. Each onResume reloads the letter through loadLetter. showLetter stores the
 * letter, fills every view, hides both action buttons and lets showActions reveal the ones that
 * fit the status. The two buttons lead to onLeftClick and onRightClick. Server actions reply
 * through reloadOnSuccess, so a successful change is shown by a fresh load. The host subclass
 * overrides showActions and both click hooks and reuses the layout and the loading.
 */
package com.torritor.qlj.activity.myself.staysingle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.net.ApiClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.index.ActivitySeeStory;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.IetterModel;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 入住申请函（房客）：查看申请及其状态，取消申请、确认入住、写故事
 */
public class ActivityMyStaySingle extends BaseActivity {
    /**
     * Taken from the launching intent. Every server call here and in the subclass is keyed on it.
     */
    protected String requestNo;
    /**
     * Set by showLetter to the last loaded letter. onRightClick switches on its status.
     */
    protected IetterModel.ResdataBean letter;
    protected TextView tvBaseTitle;
    /**
     * tvLeft and tvRight are the two action buttons; their text and visibility follow the status.
     * They are protected so the host subclass can fill them.
     */
    protected TextView tvLeft;
    protected TextView tvRight;
    private ImageView ivBaseBack;
    private ImageView ivImage;
    private TextView tvStatus;
    private TextView tvOrder;
    private TextView tvSpace;
    private TextView tvTime;
    private TextView tvPeople;
    private TextView tvTickets;
    private TextView tvContent;
    private TextView tvMore;

    @Override
    public void initParams(Bundle arg) {
        // Views are looked up here rather than in initView, so the subclass can change the title
        // right after calling super.initParams.
        setContentView(R.layout.activity_stay_single_letter);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        ivBaseBack = (ImageView) findViewById(R.id.iv_base_back);
        tvBaseTitle = (TextView) findViewById(R.id.tv_base_title);
        ivImage = (ImageView) findViewById(R.id.iv_stay_letter_image);
        tvStatus = (TextView) findViewById(R.id.tv_stay_letter_status);
        tvOrder = (TextView) findViewById(R.id.tv_stay_letter_order);
        tvSpace = (TextView) findViewById(R.id.tv_stay_letter_space);
        tvTime = (TextView) findViewById(R.id.tv_stay_letter_time);
        tvPeople = (TextView) findViewById(R.id.tv_stay_letter_people);
        tvTickets = (TextView) findViewById(R.id.tv_stay_letter_tickets);
        tvContent = (TextView) findViewById(R.id.tv_stay_letter_content);
        tvMore = (TextView) findViewById(R.id.tv_stay_letter_more);
        tvLeft = (TextView) findViewById(R.id.tv_stay_letter_left);
        tvRight = (TextView) findViewById(R.id.tv_stay_letter_right);
        tvBaseTitle.setText("入住申请函");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        requestNo = getIntent().getStringExtra("requestno");
        ivBaseBack.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the letter each time the screen comes
        // back to the front, for example after a story is written or a rejection is sent.
        loadLetter();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_stay_letter_left:
                onLeftClick();
                break;
            case R.id.tv_stay_letter_right:
                onRightClick();
                break;
        }
    }

    private void loadLetter() {
        ApiClient.getLetter(requestNo, new Callback<IetterModel>() {
            @Override
            public void onResponse(Call<IetterModel> call, Response<IetterModel> response) {
                IetterModel model = response.body();
                // Retrofit gives a null body for a non-2xx reply, and that case ends with no
                // message. A nonzero rescode shows the server's resmsg.
                if (model == null) {
                    return;
                }
                if (model.getRescode() == 0) {
                    showLetter(model.getResdata());
                } else {
                    CommonUtils.showToast(model.getResmsg());
                }
            }

            @Override
            public void onFailure(Call<IetterModel> call, Throwable t) {
            }
        });
    }

    private void showLetter(IetterModel.ResdataBean letter) {
        this.letter = letter;
        // The same portrait image serves as the placeholder and as the fallback when loading
        // fails.
        Glide.with(this).load(letter.getImage_src())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.img_portrait).error(R.mipmap.img_portrait))
                .into(ivImage);
        tvStatus.setText(statusName(letter.getStatus()));
        tvOrder.setText("申请单号:" + letter.getRequestno());
        tvSpace.setText(letter.getSpaceName() + " | " + letter.getSpaceTitle());
        tvTime.setText(letter.getCheckin() + " 至 " + letter.getCheckout() + "  " + letter.getNights() + "晚");
        tvPeople.setText(letter.getGuest_name() + "   " + letter.getPeople_number() + "人  " + letter.getRoom_number() + "间");
        tvTickets.setText("房票 " + letter.getTod());
        tvContent.setText(letter.getContent());
        // The extra line takes one of three forms. A rejection reason wins when present. Otherwise
        // a known address adds the address and phone under the landlord name. Otherwise only the
        // landlord name shows.
        if (!CommonUtils.isEmpty(letter.getReason())) {
            tvMore.setText("拒绝原因：" + letter.getReason());
        } else if (!CommonUtils.isEmpty(letter.getAddress())) {
            tvMore.setText("房东：" + letter.getHost_name() + "\n地址：" + letter.getAddress() + "\n电话：" + letter.getMobile());
        } else {
            tvMore.setText("房东：" + letter.getHost_name());
        }
        // Both buttons are hidden first. A reload into a status with fewer actions therefore
        // leaves no button visible from an earlier status.
        tvLeft.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        showActions(letter.getStatus());
    }

    private static String statusName(String status) {
        // Every status not listed maps to the cancelled label; "3" or "-1", for example, both show
        // as cancelled.
        switch (status) {
            case "2":
                return "待确认";
            case "-2":
                return "已拒绝";
            case "4":
                return "待入住";
            case "5":
                return "已入住";
            case "6":
                return "已写故事";
            default:
                return "已取消";
        }
    }

    /**
     * Sets the text and makes the button visible. Buttons are hidden only in showLetter, never
     * here.
     */
    protected static void show(TextView button, String text) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
    }

    /** The actions the guest has in this state. */
    protected void showActions(String status) {
        // The guest may cancel at 2 and at 4. The right button confirms at 4, writes a story at 5
        // and views it at 6. Any other status shows no button.
        if (status.equals("2") || status.equals("4")) {
            show(tvLeft, "取消申请");
        }
        if (status.equals("4")) {
            show(tvRight, "确认入住");
        } else if (status.equals("5")) {
            show(tvRight, "写故事");
        } else if (status.equals("6")) {
            show(tvRight, "查看故事");
        }
    }

    protected void onLeftClick() {
        // Asks the server to cancel. The reply reloads the letter when it succeeds.
        ApiClient.cancelLetter(requestNo, reloadOnSuccess());
    }

    protected void onRightClick() {
        // Mirrors showActions: each case answers the label shown for that status. Statuses with no
        // right button match no case and do nothing.
        switch (letter.getStatus()) {
            case "4":
                ApiClient.acceptLetter(requestNo, reloadOnSuccess());
                break;
            case "5":
                // The story screen receives both the space id and this request number.
                Intent intent = new Intent(this, ActivityWriteSstory.class);
                intent.putExtra("spaceId", letter.getSpaceId());
                intent.putExtra("requestNo", requestNo);
                startActivity(intent);
                break;
            case "6":
                startActivity(new Intent(this, ActivitySeeStory.class).putExtra("spaceId", letter.getSpaceId()));
                break;
        }
    }

    /** Shows the server's message and, on success, the letter in its new state. */
    protected Callback<Msg> reloadOnSuccess() {
        // A new callback is made for each call. The toast always shows the server's msg. Code "0"
        // then triggers loadLetter, so the status and buttons shown afterwards are the ones the
        // server returns. A network failure does nothing.
        return new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg != null) {
                    CommonUtils.showToast(msg.getMsg());
                    if (msg.getCode().equals("0")) {
                        loadLetter();
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {
            }
        };
    }
}
