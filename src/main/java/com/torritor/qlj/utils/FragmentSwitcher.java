/*
 * Switches one container between a fixed array of fragments in a single transaction per call: the
 * chosen one is added on first use and shown, and every other added one is hidden, so fragments
 * keep their state between switches.
 */
package com.torritor.qlj.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows one of a fixed set of fragments in a container, adding it the first time and hiding the
 * others.
 */
public class FragmentSwitcher {
    private final Fragment[] fragments;
    private final FragmentManager manager;
    private final int containerId;

    public FragmentSwitcher(Fragment[] fragments, FragmentManager manager, int containerId) {
        this.fragments = fragments;
        this.manager = manager;
        this.containerId = containerId;
    }

    public void showFragment(int index) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            if (i == index) {
                if (!fragment.isAdded()) {
                    transaction.add(containerId, fragment, fragment.getClass().getSimpleName());
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Runs synchronously, so isAdded() is already current on the next call and nothing is
        // added twice; allowing state loss avoids an exception when switching after
        // onSaveInstanceState.
        transaction.commitNowAllowingStateLoss();
    }
}
