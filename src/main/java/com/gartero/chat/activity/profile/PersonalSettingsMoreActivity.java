/*
 * Shows the extra personal-settings screen. The base class inflates the layout named by
 * getLayoutId, and the matching _ViewBinding class fills the @BindView fields and sends clicks
 * from the four ids in @OnClick to onClick. initView2 then sets the title. Of those four views,
 * only the back icon is acted on.
 */
package com.gartero.chat.activity.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalSettingsMoreActivity extends BaseCommonActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.ctrl_live)
    ConstraintLayout ctrlLive;
    @BindView(R.id.tv_hometown)
    TextView tvHometown;
    @BindView(R.id.ctrl_hometown)
    ConstraintLayout ctrlHometown;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.ctrl_signature)
    ConstraintLayout ctrlSignature;


    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_settings_more;
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // Ignores both arguments and always passes gray_10 with dark status-bar text to the base
        // class.
        super.initStatusBar(R.color.gray_10, true);
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("个人中心");
    }

    @Override
    public void handleMessage2(int status, String... response) {

    }

    @Override
    public void onSuccess2(int requestCode, JSONObject j, String info, String... params) throws JSONException {

    }

    @Override
    public void onSuccessObject(int requestCode, Object object, String info, String... params) {

    }

    /**
     * These ids must match the views that PersonalSettingsMoreActivity_ViewBinding attaches
     * listeners to, since that class is what calls this method.
     */
    @OnClick({R.id.iv_back, R.id.ctrl_live, R.id.ctrl_hometown, R.id.ctrl_signature})
    public void onClick(View view) {
        // One handler serves all four views, so it branches on the id; clicks from the other three
        // views fall through.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
