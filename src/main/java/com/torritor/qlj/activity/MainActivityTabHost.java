/*
 * Keeps one fragment per tab button of both bars and switches between them by hiding every added
 * fragment and showing or adding the chosen one, so a tab keeps its state while hidden. Both radio
 * groups feed the same onCheckedChanged, and the button ids are looked up in one map. showIdentity
 * picks the visible bar, then either checks that bar's first tab, which reaches onCheckedChanged
 * through the listener, or calls onCheckedChanged directly for the tab already checked. Fragments
 * are added with their button id as tag, and putTab reuses fragments the manager already holds
 * under that tag. initView must run before initListener and initData, which use the bars it finds.
 */
package com.torritor.qlj.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioGroup;

import com.app.net.AppPreferences;
import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.fragment.FragmentBossMyself;
import com.torritor.qlj.fragment.FragmentBossOrder;
import com.torritor.qlj.fragment.FragmentBossSpace;
import com.torritor.qlj.fragment.FragmentCircle;
import com.torritor.qlj.fragment.FragmentHome;
import com.torritor.qlj.fragment.FragmentMyself;
import com.torritor.qlj.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: a fragment container over the tab bar of the stored identity, the tenant's or
 * the landlord's; each tab shows its fragment. "我是房东" switches to the landlord's tabs; the event
 * "切换房客身份" back to the tenant's, "切换房客首页" to the tenant's home tab, "切换动态首页" (a
 * published post) to the circle tab.
 */
public class MainActivityTabHost extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup tabBar;
    private RadioGroup bossTabBar;
    /**
     * Button id to fragment, six entries covering the landlord bar and the tenant bar. Ids do not
     * repeat across the bars, so one map serves both.
     */
    private final SparseArray<Fragment> tabs = new SparseArray<>();
    /**
     * The fragment on screen, null before the first switch. It is compared by identity so that
     * checking the current tab again does nothing.
     */
    private Fragment shown;

    @Override
    public void initParams(Bundle arg) {
        setContentView(R.layout.activity_main_tab_host);
        setStatusBarStyle(true, getResources().getColor(R.color.white));
    }

    @Override
    public void initView() {
        tabBar = (RadioGroup) findViewById(R.id.rg_tab);
        bossTabBar = (RadioGroup) findViewById(R.id.rg_tab_boss);
        putTab(R.id.rb_boss_space, new FragmentBossSpace());
        putTab(R.id.rb_boss_order, new FragmentBossOrder());
        putTab(R.id.rb_boss_myself, new FragmentBossMyself());
        putTab(R.id.rb_home, new FragmentHome());
        putTab(R.id.rb_circle, new FragmentCircle());
        putTab(R.id.rb_myself, new FragmentMyself());
    }

    private void putTab(int id, Fragment created) {
        // When the activity is recreated, the fragment manager can already hold a fragment added
        // under this tag, the button id as text, as done in onCheckedChanged. Reusing it keeps a
        // second copy out of the container, and the new instance is then dropped.
        Fragment old = getSupportFragmentManager().findFragmentByTag(String.valueOf(id));
        tabs.put(id, old != null ? old : created);
    }

    @Override
    public void initListener() {
        tabBar.setOnCheckedChangeListener(this);
        bossTabBar.setOnCheckedChangeListener(this);
        findViewById(R.id.tv_tab_boss).setOnClickListener(this);
        // Registered here and unregistered in onDestroy. The events arrive in onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        showIdentity(AppPreferences.getInstance().getIdentity());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.tv_tab_boss) {
            // Switching to the landlord's tabs needs a login. Without one, the login screen opens
            // and the stored identity stays as it was.
            if (!AppPreferences.getInstance().isLoginSuccess()) {
                CommonUtils.toLogin(this);
                return;
            }
            // Stored so that the next initData opens the landlord's tabs again.
            AppPreferences.getInstance().setIdentity(1);
            showIdentity(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if ("切换房客身份".equals(event)) {
            showIdentity(0);
        } else if ("切换房客首页".equals(event)) {
            showIdentity(0);
            // showIdentity(0) first shows the tenant bar and its checked tab, then check() moves
            // to home. If home is already checked, check() fires no change, and the fragment
            // showIdentity showed stays on screen.
            tabBar.check(R.id.rb_home);
        } else if ("切换动态首页".equals(event)) {
            showIdentity(0);
            tabBar.check(R.id.rb_circle);
        }
    }

    /** Shows the tab bar of the identity (1 landlord, else tenant) and the fragment of its checked tab, the first at the start. */
    private void showIdentity(int identity) {
        // On the first call neither bar has a checked button, so check() selects the first tab and
        // the listener shows it. Later, checking an already checked id would fire nothing, so
        // onCheckedChanged is called directly. Example: switching back to the landlord's bar, with
        // its order tab checked earlier, shows the order fragment again.
        RadioGroup bar = identity == 1 ? bossTabBar : tabBar;
        tabBar.setVisibility(identity == 1 ? View.GONE : View.VISIBLE);
        bossTabBar.setVisibility(identity == 1 ? View.VISIBLE : View.GONE);
        if (bar.getCheckedRadioButtonId() == View.NO_ID) {
            bar.check(identity == 1 ? R.id.rb_boss_space : R.id.rb_home);
        } else {
            onCheckedChanged(bar, bar.getCheckedRadioButtonId());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to every fragment the manager holds, hidden ones
        // included, so a fragment that asked through the activity still gets its answer.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment = tabs.get(checkedId);
        // Returns early for an id with no fragment, and when the tab is already shown.
        if (fragment == null || fragment == shown) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every other added fragment of either bar, so only one fragment is visible in the
        // container.
        for (int i = 0; i < tabs.size(); i++) {
            Fragment other = tabs.valueAt(i);
            if (other != fragment && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The tag is the button id, which putTab looks for after the activity is recreated.
            transaction.add(R.id.fl_tab_content, fragment, String.valueOf(checkedId));
        }
        // Lets the switch go through even after the state has been saved, as when an event arrives
        // while the screen is in the background. The cost is that this change may be missing when
        // the activity is restored.
        transaction.commitAllowingStateLoss();
        shown = fragment;
    }
}
