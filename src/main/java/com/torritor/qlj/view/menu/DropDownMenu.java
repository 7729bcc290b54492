/*
 * Builds its own children in the constructor: a tab bar, a 1-pixel divider and a container that
 * fills the remaining height. It also prepares a mask and a popup frame that are not attached yet.
 * setDropDownMenu then adds one tab per text and puts every menu view into the popup. It also
 * stacks the content, mask and popup in the container, in that order. It can run only once, since
 * the mask and popup can each have just one parent. currentTab is -1 while closed and otherwise
 * the open tab's index, and openMenu and closeMenu keep it in step with the tab colours and with
 * what is visible.
 */
package com.torritor.qlj.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritor.qlj.R;

import java.util.List;

/**
 * A row of tabs over the content; a tab opens its menu view over the content (dimmed), the same
 * tab or closeMenu() closes it.
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final View mask;
    private final FrameLayout popup;
    /**
     * -1 means no menu is open, and isShowing and setTabText both test for it.
     */
    private int currentTab = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(getResources().getColor(R.color.white));
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View line = new View(context);
        line.setBackgroundColor(getResources().getColor(R.color.line));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        container = new FrameLayout(context);
        // Height 0 with weight 1 makes the container take all the height left below the tab bar
        // and the divider.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mask = new View(context);
        mask.setBackgroundColor(0x88888888);
        mask.setVisibility(GONE);
        // A tap on the dimmed area outside the menu closes the menu.
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        popup = new FrameLayout(context);
        popup.setVisibility(GONE);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setTextColor(getResources().getColor(R.color.drop_down_unselected));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab == position) {
                        closeMenu();
                    } else {
                        openMenu(position);
                    }
                }
            });
            // Zero width with weight 1 splits the bar evenly among the tabs.
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Index 0 puts the content at the bottom of the stack, so the mask and then the popup,
        // added after it, are drawn on top.
        container.addView(contentView, 0);
        container.addView(mask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        for (View view : popupViews) {
            view.setVisibility(GONE);
            // Menu views are matched to tabs by position. popupViews therefore needs at least as
            // many entries as tabTexts, because openMenu looks up the popup's children by tab
            // index.
            popup.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        container.addView(popup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private void openMenu(int position) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // Only the chosen tab's menu view is shown and its text highlighted. So a tap on
            // another tab while a menu is open just swaps the view.
            popup.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
            ((TextView) tabBar.getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.drop_down_selected : R.color.drop_down_unselected));
        }
        currentTab = position;
        popup.setVisibility(VISIBLE);
        mask.setVisibility(VISIBLE);
    }

    /** Names the open tab after what was picked in its menu. */
    public void setTabText(String text) {
        if (currentTab != -1) {
            ((TextView) tabBar.getChildAt(currentTab)).setText(text);
        }
    }

    public boolean isShowing() {
        return currentTab != -1;
    }

    public void closeMenu() {
        if (currentTab != -1) {
            ((TextView) tabBar.getChildAt(currentTab)).setTextColor(getResources().getColor(R.color.drop_down_unselected));
            currentTab = -1;
        }
        // The popup and mask are hidden even when no tab was open, so calling this again is
        // harmless.
        popup.setVisibility(GONE);
        mask.setVisibility(GONE);
    }
}
