/*
 * Lets a user report an article: the screen fetches report reasons from CircleApi into a checkable
 * list, collects the ids of checked reasons, and on confirm sends them as a JSON array together
 * with the article id from the launching intent. The confirm button is enabled only while at least
 * one reason is checked, and a successful submit closes the screen. Results of both calls arrive
 * through Retrofit callbacks that either update the list or show a toast.
 */
package com.torritor.qlj.activity.myself;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torritor.qlj.R;
import com.torritor.qlj.adapter.CircleReportListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.sendreportTypeModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子举报页面
 */

public class ActivityReport extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_report_confirm)
    TextView tvReportConfirm;
    @BindView(R.id.rl_report_list)
    RecyclerView rlReportList;


    private CircleReportListAdapter adapter;
    private String articleId;
    private String reportJson;
    /**
     * Ids of the currently checked reasons in the order they were checked; it drives both the
     * confirm button's state and the submitted payload.
     */
    private List<String> selectedReasons = new ArrayList<>();

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);

        //设置沉浸式
        setTranslucentStatus(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("举报");
        ivBaseBack.setOnClickListener(this);
        tvReportConfirm.setOnClickListener(this);

        // Null if the launching intent has no "articleId" extra; it is passed unchanged to
        // sendReport.
        articleId = getIntent().getStringExtra("articleId");

        // The response fills the adapter created in initView, so that adapter must exist by the
        // time the callback runs.
        loadReportTypes();
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlReportList.setLayoutManager(manager);
        // Starts with no data; setData from the report-type response fills it later. initListener
        // attaches to this adapter, so initView must run before it.
        adapter = new CircleReportListAdapter(this, null);
        rlReportList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnItemCheckListener(new CircleReportListAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheck(int position, String id, boolean ischeck) {
                if (ischeck) {
                    selectedReasons.add(id);
                } else {
                    // remove(Object) drops the first matching id, so unchecking a reason takes one
                    // entry out.
                    selectedReasons.remove(id);
                }
                // Checking reasons "2" then "5" gives size 2 and an enabled, highlighted button;
                // unchecking both brings the size back to 0, greys the button and disables it.
                if (selectedReasons.size() > 0 && selectedReasons != null) {
                    tvReportConfirm.setBackground(getResources().getDrawable(R.color.essential_colour));
                    tvReportConfirm.setEnabled(true);
                } else {
                    tvReportConfirm .setBackground(getResources().getDrawable(R.color.unified_head_gray));
                    tvReportConfirm.setEnabled(false);
                }
            }

        });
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
            case R.id.tv_report_confirm:
                Gson gson = new Gson();
                // Gson writes the list as a JSON array of strings, for example ["2","5"]; an empty
                // list gives "[]".
                reportJson = gson.toJson(selectedReasons);
                submitReport(reportJson, articleId);
                break;
        }
    }

    /**
     * 举报类型的加载
     */
    private void loadReportTypes() {
        CircleApi.getReportTypes(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendreportTypeModel typeModel = (sendreportTypeModel) response.body();
                if (typeModel != null) {
                    // A rescode of 0 means success; any other value shows the server's message and
                    // leaves the list as it was. A null body is ignored without feedback.
                    if (typeModel.getRescode() == 0) {
                        adapter.setData(typeModel.getResdata());
                    } else {
                        CommonUtils.showToast(typeModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("举报类型加载失败，请检查网络");
            }
        });
    }

    /**
     * 举报的提交
     *
     * @param types
     * @param articleId
     */
    private void submitReport(String types, String articleId) {
        CircleApi.sendReport(types, articleId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg reportMsg = (Msg) response.body();
                if (reportMsg != null) {
                    // Success is the string "0" compared with equals; only then does the screen
                    // close, otherwise the server's message is shown and the user can try again.
                    if (reportMsg.getCode().equals("0")) {
                        CommonUtils.showToast("举报成功");
                        finish();
                    } else {
                        CommonUtils.showToast(reportMsg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("举报提交失败，请检查网络");
            }
        });
    }
}
