/*
 * Hosts three fragments in one container and switches between them from a bottom radio group,
 * keeping the chosen mode in AppPreferences and announcing it over EventBus. initParams sets the
 * layout and, after recreation, swaps in the fragments the FragmentManager kept, along with the
 * saved tab index. initView finds the radio views, and initData then builds the switcher and
 * selects the starting tab, so it relies on both having run first. onSaveInstanceState writes the
 * fragments and current tab back under the same keys initParams reads. The back key closes the
 * screen and broadcasts a finish action.
 */
package com.torritor.qlj.activity.richtext;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.net.AppPreferences;
import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.fragment.CameraFragment;
import com.torritor.qlj.fragment.SelectAlbumFragment;
import com.torritor.qlj.fragment.VideoFragment;
import com.torritor.qlj.utils.FragmentSwitcher;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

/**
 * 拍照录像  fragment 页面
 */

public class ActivityPhotoGraph extends BaseActivity {
    RadioButton radioHome, radioVideo, radioPhoto;
    private RadioGroup bottomGroup;
    private FragmentSwitcher fragmentSwitcher;

    SelectAlbumFragment albumFragment = new SelectAlbumFragment();
    VideoFragment videoFragment = new VideoFragment();
    CameraFragment cameraFragment = new CameraFragment();
    /**
     * Order matters: positions 0, 1 and 2 are the indices handed to showFragment and the slots
     * refilled on restore.
     */
    Fragment[] fragments = {albumFragment, videoFragment, cameraFragment};

    private static final int REQUEST_CODE = 10;
    /**
     * Set by the tab listener to 0 or 1 and saved as "selectedindex". onActivityResult uses it to
     * show the current tab again.
     */
    private int currentIndex = 0;
    /**
     * Holds the tab restored from saved state, or 0 on a fresh start. It is read only in
     * setupTabs, to pick the first tab shown.
     */
    private int selectedIndex = 0;
    public static final String RECEIVER_ACTION_FINISH = "receiver_action_finish_a";

    private AppPreferences cameraManager;

    @Override
    public void initParams(Bundle savedInstanceState) {
        setFullScreen(false);
        setStatusBarStyle(true, getResources().getColor(R.color.black));
        setContentView(R.layout.activity_photo_graph);
        cameraManager = AppPreferences.getInstance();
        // After recreation the manager already holds the fragments saved in onSaveInstanceState.
        // Reusing them keeps the array pointing at the live instances instead of the fresh ones
        // created above. A fragment that was not added when state was saved comes back null, and
        // its fresh instance stays.
        if (savedInstanceState != null) {
            FragmentManager manager = getSupportFragmentManager();
            SelectAlbumFragment selectAlbumFragment = (SelectAlbumFragment) manager.getFragment(savedInstanceState, "SelectAlbumFragment");
            VideoFragment videoFragment = (VideoFragment) manager.getFragment(savedInstanceState, "VideoFragment");
            CameraFragment cameraFragment = (CameraFragment) manager.getFragment(savedInstanceState, "CameraFragment");
            if (selectAlbumFragment != null) {
                fragments[0] = selectAlbumFragment;
            }
            if (videoFragment != null) {
                fragments[1] = videoFragment;
            }
            if (cameraFragment != null) {
                fragments[2] = cameraFragment;
            }
            selectedIndex = savedInstanceState.getInt("selectedindex");
        }
    }

    @Override
    public void initView() {
        radioHome = (RadioButton) findViewById(R.id.main_bottom_sy);
        radioVideo = (RadioButton) findViewById(R.id.main_bottom_cs);
        radioPhoto = (RadioButton) findViewById(R.id.main_bottom_wd);
        bottomGroup = (RadioGroup) findViewById(R.id.main_bottom_rg);
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void initData() {
        setupTabs();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {

    }

    private void setupTabs() {
        fragmentSwitcher = new FragmentSwitcher(fragments, getSupportFragmentManager(), R.id.main_framlayout);
        bottomGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                findViewById(R.id.main_bottom_rg).setSelected(false);
                switch (checkedId) {
                    case R.id.main_bottom_sy:
                        cameraManager.setVideoMode(false);
                        currentIndex = 0;
                        fragmentSwitcher.showFragment(0);
                        setFullScreen(false);
                        setStatusBarStyle(false, getResources().getColor(R.color.white));
                        break;
                    // The video and photo buttons both show fragment 1. They differ only in the
                    // video-mode flag, the sticky string posted and the status bar colour.
                    // EventBus keeps a sticky post, so a subscriber that registers later still
                    // gets the last one.
                    case R.id.main_bottom_cs:
                        currentIndex = 1;
                        fragmentSwitcher.showFragment(1);
                        EventBus.getDefault().postSticky("切换拍视频");
                        cameraManager.setVideoMode(true);
                        radioHome.setChecked(false);
                        setFullScreen(false);
                        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
                        break;

                    case R.id.main_bottom_wd:
                        currentIndex = 1;
                        fragmentSwitcher.showFragment(1);
                        EventBus.getDefault().postSticky("切换拍照片");
                        cameraManager.setVideoMode(false);
                        radioHome.setChecked(false);
                        setFullScreen(false);
                        setStatusBarStyle(true, getResources().getColor(R.color.white));
                        break;
                }
            }
        });
        // setChecked fires the listener above when the button was not yet checked, so the listener
        // does the real setup. For example, a restored selectedIndex of 1 shows fragment 1.
        // Checking main_bottom_cs then makes the listener show it again, post the video string,
        // turn video mode on and set currentIndex to 1.
        fragmentSwitcher.showFragment(selectedIndex);
        switch (selectedIndex) {
            case 0:
                ((RadioButton) bottomGroup.findViewById(R.id.main_bottom_sy)).setChecked(true);
                break;
            case 1:
                ((RadioButton) bottomGroup.findViewById(R.id.main_bottom_cs)).setChecked(true);
                break;
            case 2:
                ((RadioButton) bottomGroup.findViewById(R.id.main_bottom_cs)).setChecked(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST_CODE show the current tab again. If its button is already
        // checked, setChecked(true) changes nothing and the listener does not run again.
        if (requestCode == REQUEST_CODE) {
            fragmentSwitcher.showFragment(currentIndex);
            switch (currentIndex) {
                case 0:
                    ((RadioButton) bottomGroup.findViewById(R.id.main_bottom_sy)).setChecked(true);
                    break;
                case 1:
                    ((RadioButton) bottomGroup.findViewById(R.id.main_bottom_cs)).setChecked(true);
                    break;
                case 2:
                    ((RadioButton) bottomGroup.findViewById(R.id.main_bottom_cs)).setChecked(true);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finish is called first, and the broadcast then tells any receiver registered for
        // RECEIVER_ACTION_FINISH that this screen closed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            Intent intent = new Intent();
            intent.setAction(RECEIVER_ACTION_FINISH);
            sendBroadcast(intent);
        }
        // Back is consumed here; every other key goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentManager manager = getSupportFragmentManager();
        // putFragment only accepts fragments attached to this manager, hence the isAdded checks.
        // The keys match those read in initParams.
        if (fragments[0].isAdded()) {
            manager.putFragment(outState, "SelectAlbumFragment", fragments[0]);
        }
        if (fragments[1].isAdded()) {
            manager.putFragment(outState, "VideoFragment", fragments[1]);
        }
        if (fragments[2].isAdded()) {
            manager.putFragment(outState, "CameraFragment", fragments[2]);
        }
        outState.putInt("selectedindex", currentIndex);
    }
}
