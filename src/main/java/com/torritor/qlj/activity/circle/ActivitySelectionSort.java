/*
 * Lets the user pick a circle category from a four-column grid and returns the choice to the
 * caller. The currently chosen category id arrives in the intent as "coterieClassId"; when
 * CircleApi returns the category list, the matching entry is flagged with setIsshow(true) and
 * every other entry with false before the list goes to the adapter. Tapping a category sets result
 * code 2 with the name and id and finishes. A separate button opens ActivityCircleFeedback.
 */
package com.torritor.qlj.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.adapter.SelectionSortAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.sendcommCoterieClassModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ActivitySelectionSort extends BaseActivity {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.rl_selection_sort_list)
    RecyclerView rlSelectionSortList;
    @BindView(R.id.tv_selection_sort_hint)
    TextView tvSelectionSortHint;
    @BindView(R.id.tv_selection_sort_create)
    TextView tvSelectionSortCreate;

    private SelectionSortAdapter adapter;
    private List<sendcommCoterieClassModel.ResdataBean> classList = new ArrayList<>();
    private String selectedClassId;
    /**
     * The caller must check for result code 2 to recognise a category pick.
     */
    private static final int RESULT_CODE = 2;

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selection_sort);
        ButterKnife.bind(this);
        setFullScreen(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("选择分类");
    }

    @Override
    public void initListener() {
        // selectedClassId must be set before the list response arrives, because the callback
        // compares every entry against it.
        selectedClassId = getIntent().getStringExtra("coterieClassId");
        tvSelectionSortCreate.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // GridLayoutManager extends LinearLayoutManager, so the grid of 4 columns can be held and
        // configured through the parent type.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 4);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlSelectionSortList.setLayoutManager(linearLayoutManager);
        // The adapter starts without data; items arrive through appendClasses once the request
        // succeeds.
        adapter = new SelectionSortAdapter(ActivitySelectionSort.this, null);
        rlSelectionSortList.setAdapter(adapter);
        loadClassList();

        adapter.setOnClassClickListener(new SelectionSortAdapter.OnClassClickListener() {
            @Override
            public void onItemClick(int position, String classId, String className) {
                // Returns the tapped category's name and id under the same extra key used to pass
                // the current choice in.
                Intent intent = new Intent();
                intent.putExtra("className", className);
                intent.putExtra("coterieClassId", classId);
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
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
            case R.id.tv_selection_sort_create:
                Intent intent = new Intent(this, ActivityCircleFeedback.class);
                startActivity(intent);
                break;
        }
    }

    private void loadClassList() {
        CircleApi.getCoterieClassList(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendcommCoterieClassModel bean = (sendcommCoterieClassModel) response.body();
                if (bean != null) {
                    // A null body or a non-zero rescode leaves the grid empty. A network failure
                    // shows a message.
                    if (bean.getRescode() == 0) {
                        // Each successful response appends to classList, so the whole accumulated
                        // list is flagged and handed on below.
                        classList.addAll(bean.getResdata());

                        for (sendcommCoterieClassModel.ResdataBean b : classList) {
                            // If no id was passed in, selectedClassId is null and equals returns
                            // false for each entry, so no category is flagged.
                            if (b.getCoterieClassId().equals(selectedClassId)) {
                                b.setIsshow(true);
                            } else {
                                b.setIsshow(false);
                            }
                        }

                        adapter.appendClasses(classList);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Only a network failure reports an error to the user.
                CommonUtils.showToast("加载分类失败，请检查网络");
            }
        });

    }
}
