/*
 * Runs the circle search screen: a search box above four result tabs whose fragments a
 * FragmentSwitcher swaps inside one FrameLayout. Pressing the keyboard's search action posts the
 * entered text as a sticky String on the default EventBus. This activity also subscribes to sticky
 * Strings and switches tabs when one of three fixed texts arrives. It registers on the bus in
 * initListener after removing any leftover sticky String, and unregisters in onDestroy.
 */
package com.torritor.qlj.activity.circle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.fragment.FragmentSearchCircle;
import com.torritor.qlj.fragment.FragmentSearchDynamic;
import com.torritor.qlj.fragment.FragmentSearchPerson;
import com.torritor.qlj.fragment.FragmentSearchSynthesize;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.FragmentSwitcher;

import java.text.ParseException;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityCircleSearch extends BaseActivity {
    @BindView(R.id.tv_circle_search_close)
    TextView tvCircleSearchClose;
    @BindView(R.id.rg_circle_search_page)
    RadioGroup rgCircleSearchPage;
    @BindView(R.id.fl_circle_search_page)
    FrameLayout flCircleSearchPage;
    @BindView(R.id.iv_circle_search_clear)
    ImageView ivCircleSearchClear;
    @BindView(R.id.et_circle_search)
    EditText etCircleSearch;
    @BindView(R.id.rb_circle_search_synthesize)
    RadioButton rbCircleSearchSynthesize;
    @BindView(R.id.rb_circle_search_circle)
    RadioButton rbCircleSearchCircle;
    @BindView(R.id.rb_circle_search_dynamic)
    RadioButton rbCircleSearchDynamic;
    @BindView(R.id.rb_circle_search_person)
    RadioButton rbCircleSearchPerson;
    /**
     * Fragments are created with the activity; their order in the array is the tab index 0 to 3
     * used by both switch statements in setupTabs.
     */
    FragmentSearchSynthesize synthesizeFragment = new FragmentSearchSynthesize();
    FragmentSearchCircle circleFragment = new FragmentSearchCircle();
    FragmentSearchDynamic dynamicFragment = new FragmentSearchDynamic();
    FragmentSearchPerson personFragment = new FragmentSearchPerson();
    Fragment[] fragments = new Fragment[]{synthesizeFragment, circleFragment, dynamicFragment, personFragment};
    private FragmentSwitcher switcher;
    /**
     * Nothing in this class reassigns it, so the screen always opens on the first tab.
     */
    private int initialPage = 0;
    private int currentPage = 0;
    /**
     * Set from the "key" extra, from the search action and from every non-empty edit; clearing the
     * box does not reset it.
     */
    private String keyword;

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle_search);
        ButterKnife.bind(this);
        setTranslucentStatus(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        // The "key" extra only prefills the box; no event is posted until the search action is
        // used.
        keyword = getIntent().getStringExtra("key");
        tvCircleSearchClose.setOnClickListener(this);
        ivCircleSearchClear.setOnClickListener(this);
        if (!CommonUtils.isEmpty(keyword)) {
            etCircleSearch.setText(keyword);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // A keyword or tab switch left on the bus by an earlier search is dropped; this one starts
        // from its own key.
        EventBus.getDefault().removeStickyEvent(String.class);
        // Registration comes after the removal so the dropped value is not redelivered; any sticky
        // String still present would be delivered to onEventMainThread straight away.
        EventBus.getDefault().register(this);
        etCircleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false and fall
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etCircleSearch.getText().toString();
                    // Empty input shows a toast and posts nothing, so the tabs keep their previous
                    // keyword.
                    if (TextUtils.isEmpty(keyword)) {
                        CommonUtils.showToast("请输入关键字");
                    } else {
                        // Posting sticky keeps the latest keyword on the bus, so a subscriber that
                        // registers later still receives it.
                        EventBus.getDefault().postSticky(keyword);
                        CommonUtils.hideKeyboard(ActivityCircleSearch.this);
                    }
                    return true;
                }
                return false;
            }
        });
        etCircleSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, so after clearing the box keyword still holds the last
                // non-empty value.
                if (!etCircleSearch.getText().toString().equals("")) {
                    keyword = etCircleSearch.getText().toString();
                    Log.i("qaz", "afterTextChanged: " + keyword);
                }
            }
        });
        setupTabs();
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.tv_circle_search_close:
                CommonUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.iv_circle_search_clear:
                // Clearing only empties the box; no event is posted and the tabs keep their
                // current results.
                etCircleSearch.setText("");
                break;
            default:
                break;
        }
    }

    private void setupTabs() {
        // Tab fragments go into the fl_circle_search_page container, selected by their index in
        // the fragments array.
        switcher = new FragmentSwitcher(fragments, getSupportFragmentManager(), R.id.fl_circle_search_page);
        rgCircleSearchPage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rgCircleSearchPage.setSelected(false);
                switch (checkedId) {
                    case R.id.rb_circle_search_synthesize:
                        currentPage = 0;
                        switcher.showFragment(0);
                        break;
                    case R.id.rb_circle_search_circle:
                        currentPage = 1;
                        switcher.showFragment(1);
                        break;
                    case R.id.rb_circle_search_dynamic:
                        currentPage = 2;
                        switcher.showFragment(2);
                        break;
                    case R.id.rb_circle_search_person:
                        currentPage = 3;
                        switcher.showFragment(3);
                        break;
                    default:
                        break;
                }
            }
        });
        // The listener is attached first, so the setChecked call below also fires it and shows the
        // same fragment a second time.
        switcher.showFragment(initialPage);
        switch (initialPage) {
            case 0:
                rbCircleSearchSynthesize.setChecked(true);
                break;
            case 1:
                rbCircleSearchCircle.setChecked(true);
                break;
            case 2:
                rbCircleSearchDynamic.setChecked(true);
                break;
            case 3:
                rbCircleSearchPerson.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering does not remove the sticky keyword; it stays on the bus until the next
        // search screen clears it in initListener.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns null when there was no "key" extra and nothing has been typed yet.
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * Being sticky, this also receives the last posted String as soon as the activity registers,
     * and it always runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String str) {
        // Keywords posted by this screen also arrive here; they match none of the three texts and
        // are ignored, while a match checks a radio button and the group listener shows that tab.
        if (str != null) {
            if (str.equals("切换到圈子")) {
                rbCircleSearchCircle.setChecked(true);
            }else if (str.equals("切换到用户")) {
                rbCircleSearchPerson.setChecked(true);
            }else if (str.equals("切换到动态")) {
                rbCircleSearchDynamic.setChecked(true);
            }
        }
    }
}
