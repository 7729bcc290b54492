/*
 * Shows a two-tab collection screen whose radio group switches a FragmentSwitcher between a
 * FragmentMineDynamic at index 0 and a FragmentMineCommodity at index 1 inside
 * fl_mine_collect_layout. When the activity is recreated, initParams binds the views and reclaims
 * previously added fragments and the last tab index. initListener then builds the switcher from
 * that array and shows the saved tab. onSaveInstanceState writes the added fragments and the index
 * back, so the next recreation reuses them instead of new instances. getLikeUserId exposes the
 * userId extra read in initData.
 */
package com.torritor.qlj.activity.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.fragment.FragmentMineCommodity;
import com.torritor.qlj.fragment.FragmentMineDynamic;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.FragmentSwitcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.ParseException;

public class ActivityMineLike extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.rb_mine_collect_dynamic)
    RadioButton rbMineCollectDynamic;
    @BindView(R.id.rb_mine_collect_circle)
    RadioButton rbMineCollectCircle;
    @BindView(R.id.rg_mine_collect_group)
    RadioGroup rgMineCollectGroup;
    @BindView(R.id.fl_mine_collect_layout)
    FrameLayout flMineCollectLayout;
    @BindView(R.id.rl_mine_like)
    RecyclerView rlMineLike;
    @BindView(R.id.sr_mine_like)
    SmartRefreshLayout srMineLike;
    private FragmentSwitcher fragmentSwitcher;
    private String userId;

    /**
     * These instances are created with the activity but may be replaced in the array during
     * restore, so the switcher uses the array and not these fields.
     */
    FragmentMineDynamic dynamicFragment = new FragmentMineDynamic();
    FragmentMineCommodity commodityFragment = new FragmentMineCommodity();
    Fragment[] fragments = new Fragment[]{dynamicFragment, commodityFragment};
    /**
     * Index of the visible tab, 0 or 1, used as an index into fragments and saved under
     * "selectedindex".
     */
    private int selectedIndex = 0;

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_collect);
        ButterKnife.bind(this);
        setTranslucentStatus(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("我的收藏");
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentMineDynamic fragmentA = (FragmentMineDynamic) fm.getFragment(savedInstanceState, "FragmentMineDynamic");
            FragmentMineCommodity fragmentB = (FragmentMineCommodity) fm.getFragment(savedInstanceState, "FragmentMineCommodity");
            // Replaces only entries that were saved; a fragment never added before saving stays
            // the new instance.
            if (fragmentA != null) {
                fragments[0] = fragmentA;
            }
            if (fragmentB != null) {
                fragments[1] = fragmentB;
            }
            // getInt returns 0 when the key is missing, which selects the first tab.
            selectedIndex = savedInstanceState.getInt("selectedindex");
        }
    }

    @Override
    public void initData() {
        // Stored for getLikeUserId and null when the extra is absent.
        userId = getIntent().getStringExtra("userId");
        if (!CommonUtils.isEmpty(userId)) {

        }
        ivBaseBack.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        initFragments();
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

    private void initFragments() {
        // Must run after initParams, because the array must already hold any restored fragments
        // and the index must already be restored.
        fragmentSwitcher = new FragmentSwitcher(fragments, getSupportFragmentManager(), R.id.fl_mine_collect_layout);

        rgMineCollectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rgMineCollectGroup.setSelected(false);
                // Ids other than the two buttons leave the index and the shown fragment unchanged.
                switch (checkedId) {
                    case R.id.rb_mine_collect_dynamic:
                        selectedIndex = 0;
                        fragmentSwitcher.showFragment(0);
                        break;
                    case R.id.rb_mine_collect_circle:
                        selectedIndex = 1;
                        fragmentSwitcher.showFragment(1);
                        // Unchecks the first button explicitly when the second one is chosen.
                        rbMineCollectDynamic.setChecked(false);
                        break;
                }
            }
        });

        // The listener is attached before the setChecked calls below, so checking a button also
        // fires onCheckedChanged and shows the same fragment again; for example, a restored index
        // of 1 shows the commodity fragment and then checks rbMineCollectCircle.
        fragmentSwitcher.showFragment(selectedIndex);
        switch (selectedIndex) {
            case 0:
                rbMineCollectDynamic.setChecked(true);
                break;
            case 1:
                rbMineCollectCircle.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentManager fm = getSupportFragmentManager();
        // Only fragments attached to this manager can be stored, so a tab never shown is skipped
        // and will be created anew later.
        if (fragments[0].isAdded()) {
            fm.putFragment(outState, "FragmentMineDynamic", fragments[0]);
        }
        if (fragments[1].isAdded()) {
            fm.putFragment(outState, "FragmentMineCommodity", fragments[1]);
        }
        outState.putInt("selectedindex", selectedIndex);
    }

    /**
     * Lets hosted fragments read the userId this screen was opened with.
     */
    public String getLikeUserId() {
        return userId;
    }
}
