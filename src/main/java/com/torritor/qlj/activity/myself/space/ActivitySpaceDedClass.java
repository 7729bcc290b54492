/*
 * Lets the user pick one bed type from a list loaded from the server, set how many of it, and
 * return both to the caller. initData fetches the bed types into bedTypes and fills a
 * single-choice list with their labels in the same order. Because of that shared order, the
 * checked row index also indexes bedTypes. The minus and plus buttons change amount, which the
 * minus handler keeps at 1 or more. Confirm packs the chosen type and the count into a result
 * intent and finishes.
 */
package com.torritor.qlj.activity.myself.space;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.net.ApiClient;
import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.spaceClassListModel;
import com.torritor.qlj.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bed type picker: one bed type and how many of it. Answers ActivitySpaceInfo with result code 1
 * and the extras amount, typeId, titleName and bedClass.
 */
public class ActivitySpaceDedClass extends BaseActivity {
    private ListView lvBedClass;
    private TextView tvBedAmount;
    /**
     * Starts empty and is replaced only by a successful response. Until then no row exists, so
     * confirm always refuses.
     */
    private List<spaceClassListModel.ResdataBean.BedTypeBean> bedTypes = new ArrayList<>();
    /**
     * Shown in tvBedAmount. The minus handler keeps it at 1 or more; plus has no upper bound.
     */
    private int amount = 1;

    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_space_ded_class);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        ((TextView) findViewById(R.id.tv_base_title)).setText("床型");
    }

    @Override
    public void initView() {
        lvBedClass = (ListView) findViewById(R.id.lv_bed_class);
        tvBedAmount = (TextView) findViewById(R.id.tv_bed_amount);
        // Single choice mode lets getCheckedItemPosition report the one checked row when confirm
        // is tapped.
        lvBedClass.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_base_back).setOnClickListener(this);
        findViewById(R.id.tv_bed_minus).setOnClickListener(this);
        findViewById(R.id.tv_bed_plus).setOnClickListener(this);
        findViewById(R.id.tv_bed_confirm).setOnClickListener(this);
    }

    @Override
    public void initData() {
        ApiClient.getSpaceClassList(new Callback<spaceClassListModel>() {
            @Override
            public void onResponse(Call<spaceClassListModel> call, Response<spaceClassListModel> response) {
                spaceClassListModel model = response.body();
                // A null body, a nonzero rescode or a missing bed type list leaves the list empty.
                // Network failures are dropped in onFailure with no message.
                if (model != null && model.getRescode() == 0 && model.getResdata().getBedType() != null) {
                    bedTypes = model.getResdata().getBedType();
                    List<String> names = new ArrayList<>();
                    for (spaceClassListModel.ResdataBean.BedTypeBean bedType : bedTypes) {
                        // The label joins bedClass and titleName with no separator; bedClass "A"
                        // and titleName "B" give "AB".
                        names.add(bedType.getBedClass() + bedType.getTitleName());
                    }
                    // Rows follow bedTypes one to one, and the confirm handler relies on this when
                    // it calls bedTypes.get(position).
                    lvBedClass.setAdapter(new ArrayAdapter<>(ActivitySpaceDedClass.this,
                            android.R.layout.simple_list_item_single_choice, names));
                }
            }

            @Override
            public void onFailure(Call<spaceClassListModel> call, Throwable t) {
            }
        });
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_bed_minus:
                // At 1 the tap does nothing and the text is left as it is.
                if (amount > 1) {
                    amount--;
                    tvBedAmount.setText(String.valueOf(amount));
                }
                break;
            case R.id.tv_bed_plus:
                amount++;
                tvBedAmount.setText(String.valueOf(amount));
                break;
            case R.id.tv_bed_confirm:
                int position = lvBedClass.getCheckedItemPosition();
                // INVALID_POSITION means no row is checked. The size check keeps bedTypes.get in
                // range.
                if (position == ListView.INVALID_POSITION || position >= bedTypes.size()) {
                    CommonUtils.showToast("请选择床型");
                    return;
                }
                spaceClassListModel.ResdataBean.BedTypeBean bedType = bedTypes.get(position);
                Intent data = new Intent();
                // The count travels as a String, so 3 becomes "3" and the receiver must read it
                // with getStringExtra.
                data.putExtra("amount", String.valueOf(amount));
                data.putExtra("typeId", bedType.getId());
                data.putExtra("titleName", bedType.getTitleName());
                data.putExtra("bedClass", bedType.getBedClass());
                // Result code 1 rather than RESULT_OK, which is -1, so the caller must test for 1.
                setResult(1, data);
                finish();
                break;
        }
    }
}
