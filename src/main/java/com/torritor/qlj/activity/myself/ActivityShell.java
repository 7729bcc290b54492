/*
 * Shows a balance and a list of records, and lets the user submit an amount to exchange against
 * that balance through a dialog. initView starts initNetworkTip, which stores the balance in a
 * field, shows it and fills the adapter. Tapping the confirm row opens showExchangeDialog with
 * that stored balance. The dialog's confirm button calls exchangeTickets, and a successful
 * exchange fetches everything again. Every click, including the two dialog buttons, is handled in
 * onClickEvent by view id, and a preferences flag lets reserved show a highlight guide over the
 * confirm row.
 */
package com.torritor.qlj.activity.myself;

import retrofit2.Call;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.adapter.ShellListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.GetShellList;
import com.torritor.qlj.bean.Msg;
import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;

import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.shape.RectLightShape;

public class ActivityShell extends BaseActivity {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.roon_tichets_number)
    TextView roonTichetsNumber;
    @BindView(R.id.roon_tichets_title)
    TextView roonTichetsTitle;
    @BindView(R.id.roon_tichets_amount)
    TextView roonTichetsAmount;
    @BindView(R.id.roon_tichets_problem)
    TextView roonTichetsProblem;
    @BindView(R.id.rl_room_tickets_list)
    RecyclerView rlRoomTicketsList;
    @BindView(R.id.rl_room_tickets_confirm)
    RelativeLayout rlRoomTicketsConfirm;
    /**
     * The dialog and its child views are reassigned on every showExchangeDialog call, so
     * editExchange is null until the dialog has been shown once.
     */
    private AlertDialog exchangeDialog;
    private EditText editExchange;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvShare;
    private TextView tvRoom;

    private ShellListAdapter adapter;
    private AppPreferences session;
    private HighLight highlightHelper;
    /**
     * Raw balance string from the last successful fetch; it stays null until then, which makes the
     * confirm row do nothing.
     */
    private String balance;

    @Override
    public void initParams(Bundle bundle) {
        // The layout must be set before ButterKnife.bind, because binding looks up each annotated
        // view in it and throws if one is absent.
        setContentView(R.layout.activity_shell_details);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("");
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void initListener() {
        session = AppPreferences.getInstance();
        ivBaseBack.setOnClickListener(this);
        roonTichetsProblem.setOnClickListener(this);
        rlRoomTicketsConfirm.setOnClickListener(this);
        // Show the highlight guide only on the first visit
        if (session.getFirstShell() == 0) {
            reserved();
        }
        // Written after the check on every visit, so the guide appears only while the stored flag
        // is still 0.
        session.setFirstShell(1);
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlRoomTicketsList.setLayoutManager(layoutManager);
        // The adapter starts with no data; initNetworkTip fills it through setData when the fetch
        // succeeds.
        adapter = new ShellListAdapter(this, null);
        rlRoomTicketsList.setAdapter(adapter);
        initNetworkTip();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.roon_tichets_problem:
                startActivity(new Intent(this, ActivityWhatShell.class));
                break;
            case R.id.rl_room_tickets_confirm:
                // Before the first successful fetch the balance is null, so tapping the confirm
                // row is ignored.
                if (balance != null) {
                    showExchangeDialog(balance);
                }
                break;
            // Clicks on the dialog buttons registered in showExchangeDialog also land here; the
            // typed amount is only checked for emptiness before it is sent.
            case R.id.tv_confrim:
                CommonUtils.hideKeyboard(this);
                if (CommonUtils.isEmpty(editExchange.getText().toString())) {
                    CommonUtils.showToast("请输入需要兑换的数量");
                } else {
                    exchangeTickets(editExchange.getText().toString());
                    // The dialog closes right after the request is queued, without waiting for the
                    // result; the callback reports the outcome by toast.
                    if (exchangeDialog != null && exchangeDialog.isShowing()) {
                        exchangeDialog.dismiss();
                    }
                }
                break;
            case R.id.tv_cancel:
                CommonUtils.hideKeyboard(this);
                if (exchangeDialog != null && exchangeDialog.isShowing()) {
                    exchangeDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onNetworkRestored() {

    }

    private void initNetworkTip() {
        ApiClient.fetchSettings(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A null body ends the callback silently; rescode 0 counts as success, and any
                // other code shows the server's message instead.
                GetShellList shell = (GetShellList) response.body();
                if (shell == null) {
                    return;
                }
                if (shell.getRescode() == 0) {
                    balance = shell.getResdata().getBalance();
                    roonTichetsNumber.setText(shell.getResdata().getBalance());
                    adapter.setData(shell.getResdata().getList());
                } else {
                    CommonUtils.showToast(shell.getResmsg());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("网络请求失败");
            }
        });
    }

    private void exchangeTickets(String tickts) {
        ApiClient.fetchSeries(tickts, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        CommonUtils.showToast("兑换成功");
                        // Fetching again after a successful exchange refreshes the shown balance,
                        // the stored balance and the list together.
                        initNetworkTip();
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("网络请求失败");
            }
        });
    }

    /**
     * Builds a new dialog on each call and rebinds the dialog view fields to it; balance must be
     * an integer string, or parseInt throws NumberFormatException.
     */
    public void showExchangeDialog(String balance) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_shell_exchange, null);
        builder.setView(view);
        builder.setCancelable(true);
        editExchange = (EditText) view.findViewById(R.id.et_edit);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confrim);
        tvShare = (TextView) view.findViewById(R.id.tv_share);
        tvShare.setText("可用分享值余额:" + balance);
        // Integer division happens before the cast, so a balance of 250 gives 2, then 2.0; floor
        // leaves it unchanged and the label ends in "2.0".
        double roomTickts = (double) (Integer.parseInt(balance) / 100);
        tvRoom = (TextView) view.findViewById(R.id.tv_room);
        tvRoom.setText("最多可兑换房票数量:" + Math.floor(roomTickts));
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        exchangeDialog = builder.create();
        // The transparent window background leaves only the inflated layout visible.
        exchangeDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        exchangeDialog.show();
    }

    /**
     * The highlight is added only in the layout callback, after the confirm row has been laid out
     * and its position is known; the info layout goes above it, and a click on the guide removes
     * it.
     */
    public void reserved() {
        highlightHelper = new HighLight(ActivityShell.this)
                .autoRemove(true)
                .intercept(true)
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        highlightHelper.remove();
                    }
                })
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        highlightHelper.addHighLight(R.id.rl_room_tickets_confirm, R.layout.info_known,
                                new OnTopPosCallback(),
                                new RectLightShape(0.0F, 0.0F, 15.0F, 0.0F, 0.0F));
                        highlightHelper.show();
                    }
                });
    }
}
