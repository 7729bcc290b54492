/*
 * Shows a room-ticket screen that fills a vertical list, a total and a balance from one network
 * call. initParams inflates the layout and binds the views. initView, which reads
 * rlRoomTicketsList, must therefore run after it. initView then attaches an empty adapter and
 * starts the request. The asynchronous callback is the only place that puts data on screen. Clicks
 * on the back icon and the FAQ text are dispatched by view id in onClickEvent.
 */
package com.torritor.qlj.activity.myself;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.adapter.RoomTicketsListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.GetRoomTicketsModel;
import com.torritor.qlj.utils.CommonUtils;
import com.app.net.ApiClient;
import com.app.net.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

public class ActivityRoomTickets extends BaseActivity {

	@BindView(R.id.iv_base_backto)
	ImageView ivBaseBackto;
	@BindView(R.id.iv_base_back)
	ImageView ivBaseBack;
	@BindView(R.id.tv_base_title)
	TextView tvBaseTitle;
	@BindView(R.id.tv_base_save)
	TextView tvBaseSave;

	@BindView(R.id.roon_tichets_number)
	TextView roonTichetsNumber;
	@BindView(R.id.roon_tichets_title)
	TextView roonTichetsTitle;
	@BindView(R.id.roon_tichets_amount)
	TextView roonTichetsAmount;
	@BindView(R.id.roon_tichets_problem)
	TextView roonTichetsProblem;

	@BindView(R.id.rl_room_tickets_list)
	RecyclerView rlRoomTicketsList;
	@BindView(R.id.rl_room_tickets_confirm)
	RelativeLayout rlRoomTicketsConfirm;

	private AppPreferences userManager;
	/**
	 * Created in initView with no data; its rows change only when a successful response carries a
	 * non-empty list.
	 */
	private RoomTicketsListAdapter roomTicketsAdapter;

	@Override
	public void initParams(Bundle params) {
		// The layout must be set before ButterKnife.bind, because binding looks up every annotated
		// id in the inflated views and fails if one is missing.
		setContentView(R.layout.activity_room_tickets);
		ButterKnife.bind(this);
		setStatusBarVisible(false);
		setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

		// The shared title bar is given empty text in bold.
		tvBaseTitle.setText("");
		tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	}

	@Override
	public void initView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rlRoomTicketsList.setLayoutManager(linearLayoutManager);
		// The adapter starts empty, and the request is started right after it is attached, so the
		// callback always has an adapter to fill.
		roomTicketsAdapter = new RoomTicketsListAdapter(this, null);
		rlRoomTicketsList.setAdapter(roomTicketsAdapter);

		//////网络请求
		reserved();
	}

	@Override
	public void initListener() {
		userManager = AppPreferences.getInstance();

		// The activity itself is the listener, so these three views reach the id switch in
		// onClickEvent.
		ivBaseBack.setOnClickListener(this);
		roonTichetsProblem.setOnClickListener(this);
		rlRoomTicketsConfirm.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void onNetworkRestored() {

	}

	@Override
	public void onClickEvent(View v) throws ParseException {
		// Ids without a case, including the confirm row, fall through and do nothing.
		switch (v.getId()) {
			case R.id.iv_base_back:
				finish();
				break;
			case R.id.roon_tichets_problem://常见问题
				startActivity(new Intent(this, ActivityWhatRoomTicket.class));
				break;

		}
	}

	/***************************/
	/*****
	 * 网络请求
	 *//////////////////////////

	private void reserved() {
		ApiClient.fetchNotices(new Callback() {

			@Override
			public void onResponse(Call call, Response response) {
				// The Callback is raw, so the body arrives untyped and is cast; a body of another
				// type would throw ClassCastException here.
				GetRoomTicketsModel getRoomTicketsModel = (GetRoomTicketsModel) response.body();
				// A rescode of 0 is the only accepted result; a null body or any other code leaves
				// the screen unchanged.
				if (getRoomTicketsModel != null && getRoomTicketsModel.getRescode() == 0) {
					// A null or empty list keeps whatever the adapter already shows, instead of
					// clearing it.
					if (getRoomTicketsModel.getResdata().getList() != null && getRoomTicketsModel.getResdata().getList().size() > 0) {
						roomTicketsAdapter.replaceData(getRoomTicketsModel.getResdata().getList());
					}
					// Total and balance are written even when the list was empty.
					roonTichetsNumber.setText(getRoomTicketsModel.getResdata().getTotal());
					roonTichetsAmount.setText(getRoomTicketsModel.getResdata().getBalance());
				}
			}

			@Override
			public void onFailure(Call call, Throwable throwable) {
				// On failure the user only sees a toast, and the list and figures keep their
				// earlier values.
				CommonUtils.showToast("网络请求失败");
			}
		});
	}
}
