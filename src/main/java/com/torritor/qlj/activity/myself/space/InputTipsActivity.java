/*
 * Lets the user type a place keyword and pick one of the suggestions returned by the AMap
 * input-tips service. Each text change in the SearchView starts an asynchronous query tagged with
 * a rising request number. Only the reply to the newest query reaches onGetInputtips, which
 * replaces the list adapter. Tapping a row returns the chosen Tip to the caller and closes the
 * screen, and clearing the text discards pending replies and empties the list.
 */
package com.torritor.qlj.activity.myself.space;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.help.Tip;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.torritor.qlj.R;
import com.torritor.qlj.adapter.TipsAdapter;
import com.torritor.qlj.base.BaseActivity;

import java.text.ParseException;
import java.util.List;

/**
 * 输入提示搜索
 */
public class InputTipsActivity extends BaseActivity implements
        SearchView.OnQueryTextListener, AdapterView.OnItemClickListener, Inputtips.InputtipsListener {
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    /**
     * 搜索关键字
     */

    @BindView(R.id.keyWord)
    SearchView keyWord;
    @BindView(R.id.lin_seach)
    LinearLayout linSeach;
    /**
     * 搜索结果列表
     */
    @BindView(R.id.inputtip_list)
    ListView mInputListView;
    /**
     * tip列表适配器
     */
    private TipsAdapter tipAdapter;
    /**
     * 搜索结果
     */
    private List<Tip> tips;
    /**
     * 最近一次搜索请求的序号
     */
    private int latestRequestId;
    /**
     * 搜索请求成功时的状态值
     */
    public static final int successCode = 1000;
    /**
     * 默认关键字搜索城市
     */
    public static String defaultCity = "北京";
    /**
     * 跳转回传值
     */
    public static final int resultCodeTip = 101;

    @Override
    public void initParams(Bundle parms) {
        // ButterKnife.bind must follow setContentView so that the views exist to bind; reserved
        // then looks up the search view itself with findViewById.
        setContentView(R.layout.activity_input_tips);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        reserved();
    }

    @Override
    public void initListener() {
        tvBaseTitle.setText("");
        ivBaseBack.setOnClickListener(this);
        mInputListView.setOnItemClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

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
            default:
                break;
        }

    }

    private void reserved() {

        SearchView searchView = (SearchView) findViewById(R.id.keyWord);

        searchView.setOnQueryTextListener(this);

        // setIconified(false) and onActionViewExpanded show the text field open at launch instead
        // of as a collapsed search icon.
        searchView.setIconified(false);

        searchView.onActionViewExpanded();

        searchView.setIconifiedByDefault(true);

        searchView.setSubmitButtonEnabled(false);
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        if (rCode == successCode) {// 正确返回
            tips = list;
            // A fresh adapter is built over each successful result list, so the view shows only
            // the newest accepted reply.
            tipAdapter = new TipsAdapter(getApplicationContext(), tips);
            mInputListView.setAdapter(tipAdapter);// 设置适配器
            tipAdapter.notifyDataSetChanged();
        } else {
            // A failed reply leaves the previous rows on screen and only shows the numeric error
            // code.
            Toast.makeText(this, "错误码 :" + rCode, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
        // The null check ignores taps made before any successful reply. The Tip is read from the
        // adapter at the tapped position and returned under the extra "tip" with result code 101,
        // which the caller must test for instead of RESULT_OK.
        if (tips != null) {
            Tip tip = (Tip) parent.getItemAtPosition(position);
            Intent intent = new Intent();
            intent.putExtra("tip", tip);
            setResult(resultCodeTip, intent);
            finish();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String arg0) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        String newText2 = newText;
        if (!TextUtils.isEmpty(newText2)) {
            InputtipsQuery inputquery = new InputtipsQuery(newText2, null);//关键字，不限城市
            Inputtips inputTips = new Inputtips(this, inputquery);
            // The counter is raised before each request, and its new value is captured for the
            // reply. Example: typing "a" then "ab" sends requests 1 and 2; if reply 1 arrives
            // last, it sees latestRequestId 2 and is dropped, so older results never overwrite
            // newer ones.
            final int requestId = ++latestRequestId;
            inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                @Override
                public void onGetInputtips(List<Tip> list, int rCode) {
                    if (requestId == latestRequestId) {
                        InputTipsActivity.this.onGetInputtips(list, rCode);
                    }
                }
            });
            inputTips.requestInputtipsAsyn();
        } else {
            // Raising the counter without sending a request makes every pending reply stale, so
            // results for text already erased cannot refill the list.
            latestRequestId++;
            if (tipAdapter != null && tips != null) {
                // Clears the list last handed to TipsAdapter and notifies it, so the empty query
                // shows no rows.
                tips.clear();
                tipAdapter.notifyDataSetChanged();
            }
        }
        return true;
    }
}
