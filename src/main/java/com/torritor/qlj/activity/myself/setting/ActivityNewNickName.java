/*
 * Edits the user's nickname. A text watcher holds the input to ten characters and shows how many
 * remain. The save button sends the text through CircleApi.updateUserInfo with key "1". On server
 * code "0" the sent text is returned in the "nickname" extra and the screen closes; any other code
 * shows the server's message and the screen stays open.
 */
package com.torritor.qlj.activity.myself.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

public class ActivityNewNickName extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.et_new_nick_name)
    EditText etNewNickName;
    @BindView(R.id.tv_new_nick_name_num)
    TextView tvNewNickNameNum;

    /**
     * Passed as the result code of setResult, not as a request code, so the caller can tell this
     * screen's result by the value 1.
     */
    public static final int NICK_NAME_REQUEST_CODE = 0x01;

    /**
     * The click listeners and the title are set here rather than in initView, right after
     * ButterKnife.bind. They need the bound views, which are null before that call.
     */
    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_nick_name);
        ButterKnife.bind(this);
        setTranslucentStatus(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

        ivBaseBack.setOnClickListener(this);
        tvBaseSaveOne.setOnClickListener(this);
        tvBaseTitle.setText("昵称");
        tvBaseSaveOne.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        etNewNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text beyond ten characters is cut, so pasting 13 characters keeps the first 10.
                // The delete changes s, which runs this watcher again; that second pass finds
                // length 10, deletes nothing and shows 0.
                if (s.length() > 10) {
                    s.delete(10, s.length());
                }
                // Remaining count: 7 characters typed gives 10 - 7 = 3. Length counts UTF-16
                // units, so a character outside the basic plane uses two.
                int num = 10 - s.length();
                tvNewNickNameNum.setText(String.valueOf(num));
            }
        });
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                CommonUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_base_save_one:
                // An empty field shows a prompt and sends nothing, and the keyboard stays open.
                if (CommonUtils.isEmpty(etNewNickName.getText().toString())) {
                    CommonUtils.showToast("请输入昵称");
                }else{
                    // Key "1" is sent here, while the signature screen sends "2" through the same
                    // call.
                    saveNickName("1",etNewNickName.getText().toString());
                    CommonUtils.hideKeyboard(this);
                }
                break;
        }
    }
    
    private void saveNickName(String key, final String content){
        CircleApi.updateUserInfo(key, content, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg modle= (Msg) response.body();
                // A null body, as Retrofit gives for a non-2xx response, shows no message and
                // keeps the screen open.
                if (modle!=null){
                    if (modle.getCode().equals("0")){
                        Intent intent = new Intent();
                        // Returns the value that was sent, so edits made while the request was
                        // in flight are not included.
                        intent.putExtra("nickname", content);
                        setResult(NICK_NAME_REQUEST_CODE, intent);
                        finish();
                    }else{
                        CommonUtils.showToast(modle.getMsg());
                    }
                }
            }
    
            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("保存失败，请检查网络后重试");
            }
        });
    }
}
