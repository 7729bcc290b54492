/*
 * Runs a settings screen with rows for logout, a help web page, feedback and about, plus a label
 * showing the installed version name. The static getVersionCode reads the package info, returns
 * the version code, and as a side effect stores the version name in a static field, which initData
 * then displays. Logout clears the stored session values in AppPreferences, logs out of the chat
 * client, opens the login screen and closes this one. reserved() sets up an update check: it
 * downloads a JSON description, compares its version id with the installed code, and drives custom
 * dialogs for the prompt and the download progress.
 */
package com.torritor.qlj.activity.myself;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.login.ActivityLogin;
import com.torritor.qlj.activity.myself.setting.ActivityAboutus;
import com.torritor.qlj.activity.myself.setting.ActivitySuggest;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.UpdateEntity;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.WebViewActivity;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.dialog.AppDialog;

import java.text.ParseException;

public class ActivitySetting extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.iv_base_backto)
	ImageView ivBaseBackto;
	@BindView(R.id.iv_base_back)
	ImageView ivBaseBack;
	@BindView(R.id.tv_base_title)
	TextView tvBaseTitle;
	@BindView(R.id.tv_base_save)
	TextView tvBaseSave;
	@BindView(R.id.tv_base_save_one)
	TextView tvBaseSaveOne;
	@BindView(R.id.iv_base_edit)
	ImageView ivBaseEdit;
	@BindView(R.id.iv_base_more)
	ImageView ivBaseMore;

	@BindView(R.id.rl_myself_setting_aboutus)//关于
	RelativeLayout rlMyselfSettingAboutus;
	@BindView(R.id.rl_myself_setting_logout)//退出
	RelativeLayout rlMyselfSettingLogout;
	@BindView(R.id.tv_setting_code)//版本号
	TextView tv_setting_code;
	@BindView(R.id.rl_myself_setting_suggest)//意见反馈
	RelativeLayout rlMyselfSettingSuggest;
	@BindView(R.id.rl_myself_setting_update)//使用帮助
	RelativeLayout rlMyselfSettingUpdate;
	@BindView(R.id.tv_setting_clear_cahhe)//清除缓存
	TextView tvSettingClearCahhe;
	@BindView(R.id.rl_myself_setting_cache)//清除缓存
	RelativeLayout rlMyselfSettingCache;

	private AppPreferences userManager;
	/**
	 * Static and shared by every instance; it is written only by getVersionCode and stays null
	 * until a package lookup succeeds.
	 */
	private static String versionName;

	@Override
	public void initParams(Bundle params) {
		// The layout is set before ButterKnife.bind so that every required id can be found.
		setContentView(R.layout.activity_setting);
		ButterKnife.bind(this);
		setStatusBarVisible(false);
		setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
	}

	@Override
	public void initView() {

	}

	@Override
	public void initListener() {
		userManager = AppPreferences.getInstance();

		ivBaseBack.setOnClickListener(this);

		// The title bar gets empty bold text.
		tvBaseTitle.setText("");
		tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		// Only these rows and the back icon get the click listener that leads to onClickEvent.
		rlMyselfSettingLogout.setOnClickListener(this);
		rlMyselfSettingAboutus.setOnClickListener(this);
		rlMyselfSettingSuggest.setOnClickListener(this);
		rlMyselfSettingUpdate.setOnClickListener(this);
	}

	@Override
	public void initData() {
		/////获取版本号
		getVersionCode(this);
		// Reads the name just stored by getVersionCode; if that lookup failed the value is still
		// null and the label shows empty text.
		tv_setting_code.setText(versionName);

	}

	@Override
	public void onNetworkRestored() {

	}

	@Override
	public void onClickEvent(View v) throws ParseException {
		// Ids without a case do nothing.
		switch (v.getId()) {
			case R.id.iv_base_back:
				finish();
				break;

			case R.id.rl_myself_setting_logout://退出登录
				{
					// The session values are reset to empty, 0 or false before the chat client
					// logs out and the login screen opens.
					userManager.setToken("");
					userManager.setFirstInto(0);
					userManager.setUserName("");
					userManager.setLoginSuccess(false);
					userManager.setIsReal("");
					EMClient.getInstance().logout(true); ////////环信下线

					startActivity(new Intent(this, ActivityLogin.class));
					// Login slides in from the bottom, and finish removes settings so that Back
					// does not return to it.
					overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
					finish();
				}
				break;

			case R.id.rl_myself_setting_update://使用帮助
				// Opens the in-app web view with a fixed title and page address.
				WebViewActivity.start(this, "使用帮助", "http://www.app.example/QuestionsAndAnswers/Template/html/index.html");
				break;

			case R.id.rl_myself_setting_suggest://意见反馈
				startActivity(new Intent(this, ActivitySuggest.class));
				// Passing 0 for both animations shows the feedback screen with no transition.
				overridePendingTransition(0, 0);
				break;

			case R.id.rl_myself_setting_aboutus://关于我们
				startActivity(new Intent(this, ActivityAboutus.class));
				break;

		}
	}


	/*****获取版本号*******/
	public static int getVersionCode(Context context) {
		// Returns 0 when the package lookup fails; in that case versionName keeps its previous
		// value.
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;
		int versionCode = 0;

		try {
			// Flags of 0 ask for the basic package info, which already holds the code and the
			// name.
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
			versionName = packageInfo.versionName;//将版本名称赋值给静态变量

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/*****app更新*******/
	public void reserved() {

		DownloadBuilder updateBuilder = AllenVersionChecker.getInstance().requestVersion()
				.setRequestUrl("http://space.apis.app.example/v1.1.4/init.php?app_id=2")//设置请求版本更新的地址
				.request(new RequestVersionListener() {
					@Nullable
					@Override
					public UIData onRequestVersionSuccess(String versionBundle) {

						// A null response yields null, so no update dialog is shown.
						if (versionBundle == null) {
							return null;
						}

						UpdateEntity updateEntity = new Gson().fromJson(versionBundle, UpdateEntity.class);

						// The server id is a string parsed to int, so a non-numeric value throws
						// here. For example, installed code 12 with server id "13" gives 12 >= 13,
						// which is false, so the update prompt is built; with "12" the toast
						// appears and null suppresses the dialog.
						if (getVersionCode(ActivitySetting.this) >= Integer.parseInt(updateEntity.getResdata().getVersion_id())) {
							CommonUtils.showToast("已是最新版本");
							return null;
						}

						// Only the description is carried over, and the custom version dialog
						// below displays it.
						UIData updateInfo = UIData.create();
						updateInfo.setContent(updateEntity.getResdata().getVersion_des());

						return updateInfo;
					}

					// A failed request is ignored without any message to the user.
					@Override
					public void onRequestVersionFailure(String versionBundle) {
					}
				});
		// The system notification is off, so download progress is shown only through the custom
		// dialog below.
		updateBuilder.setShowNotification(false);
		updateBuilder.setForceRedownload(true);
		updateBuilder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
			@Override
			public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
				// Touching outside the dialog cannot dismiss the update prompt.
				AppDialog appDialog = new AppDialog(context, R.style.BaseDialog, R.layout.lib_update_app_dialog);
				TextView textView = (TextView) appDialog.findViewById(R.id.tv_update_info);
				textView.setText(versionBundle.getContent());
				appDialog.setCanceledOnTouchOutside(false);
				return appDialog;
			}
		});
		updateBuilder.setCustomDownloadingDialogListener(new CustomDownloadingDialogListener() {
			@Override
			public Dialog getCustomDownloadingDialog(Context context, final int progress, UIData versionBundle) {
				// Returns a bare dialog; its title and progress bar are filled in by updateUI on
				// each progress report.
				AppDialog appDialog = new AppDialog(context, R.style.BaseDialog, R.layout.lib_download_app_dialog);
				return appDialog;
			}

			@Override
			public void updateUI(Dialog downloadDialog, final int progress, UIData versionBundle) {
				TextView textView = (TextView) downloadDialog.findViewById(R.id.tv_title);
				ProgressBar progressBar = (ProgressBar) downloadDialog.findViewById(R.id.npb);
				// The same progress value drives both the bar and the formatted text.
				progressBar.setProgress(progress);
				textView.setText("正在下载更新：" + ActivitySetting.this.getString(R.string.versionchecklib_progress, progress));
			}
		});
		// Nothing is requested until this call; reserved() must run for an update check to happen.
		updateBuilder.executeMission(this);
	}

}
