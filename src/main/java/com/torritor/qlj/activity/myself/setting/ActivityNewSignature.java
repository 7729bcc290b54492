/*
 * Edits the user's signature. The input is held to ten characters with a live remaining count.
 * Save sends the text through CircleApi.updateUserInfo with key "2", and server code "0" returns
 * the sent text in the "signature" extra and closes the screen. Any other code shows the server's
 * message, and an empty field shows a prompt and sends nothing.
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

public class ActivityNewSignature extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.et_new_signature)
    EditText etNewSignature;
    @BindView(R.id.tv_new_signature_num)
    TextView tvNewSignatureNum;

    /**
     * Used as the result code in setResult. Its value 2 tells this screen's result apart from the
     * nickname screen's 1.
     */
    public static final int SIGNATURE_REQUEST_CODE = 0x02;

    /**
     * Only calls the base version; view binding is done in initParams instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_signature);
        ButterKnife.bind(this);
        setTranslucentStatus(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        // Needs the views bound by ButterKnife.bind in initParams, since these fields are null
        // before that call.
        ivBaseBack.setOnClickListener(this);
        tvBaseSaveOne.setOnClickListener(this);
        tvBaseTitle.setText("签名");
        tvBaseSaveOne.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        etNewSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps at most ten characters, so pasting 12 leaves the first 10 and the counter
                // shows 0. Deleting from s runs this watcher again, and that pass finds length 10
                // and only updates the counter.
                if (s.length() > 10) {
                    s.delete(10, s.length());
                }

                // Remaining count: 4 characters typed gives 10 - 4 = 6.
                int num = 10 - s.length();
                tvNewSignatureNum.setText(String.valueOf(num));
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
                if (CommonUtils.isEmpty(etNewSignature.getText().toString())) {
                    CommonUtils.showToast("请输入签名");
                } else{
                    // The keyboard is hidden before the request starts, so it stays hidden even if
                    // the save then fails.
                    CommonUtils.hideKeyboard(this);
                    saveSignature("2",etNewSignature.getText().toString());
                }
                
                break;
        }
    }
    
    private void saveSignature(String key, final String content){
        CircleApi.updateUserInfo(key, content, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg modle= (Msg) response.body();
                // A null body shows nothing and leaves the screen open, while a non-zero code
                // shows the server's message and keeps the typed text.
                if (modle!=null){
                    if (modle.getCode().equals("0")){
                        Intent intent = new Intent();
                        // Uses the content that was sent, so it matches what the server stored.
                        intent.putExtra("signature", content);
                        setResult(SIGNATURE_REQUEST_CODE, intent);
                        finish();
                    }else{
                        CommonUtils.showToast(modle.getMsg());
                    }
                }
        
            }
    
            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("保存失败，请检查网络");
            }
        });
    }
}
