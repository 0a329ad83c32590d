/*
 * Lets the user choose how a case is shared, hosted by AddFenraLiaActivity, and keeps the choice
 * as a code string in shareType. initView sets the starting choice from the host's flag and the
 * entrance value. A radio group listener then keeps shareType in step with whichever button is
 * checked. Tapping the question or participant rows opens a picker for a result, and
 * onActivityResult stores what comes back and checks the matching button. updateSubmitButton lets
 * the host's submit button follow whether any of the four share options is checked.
 */
package com.gartero.chat.activity.mcase.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.comp.SignCompForMdtActivity;
import com.gartero.chat.activity.mcase.AddFenraLiaActivity;
import com.gartero.chat.activity.mcase.MedicalMDTActivity;
import com.gartero.chat.activity.mcase.MedicalQuestionActivity;
import com.gartero.chat.app.partial.BaseFragment2;
import com.gartero.chat.utils.MyRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class MedicalThreeFragment extends BaseFragment2{
    /**
     * Supplied by the host through setListener; initView hands the current value to iv_one and
     * iv_two, so it must be set before initView runs to take effect.
     */
    public View.OnClickListener clickListener;
    @BindView(R.id.re_question)
    RelativeLayout re_question;
    @BindView(R.id.rb_questions)
    RadioButton rbQuestion;
    @BindView(R.id.rb_part)
    RadioButton rbPart;
    @BindView(R.id.re_part)
    RelativeLayout re_part;
    @BindView(R.id.rb_mdt)
    RadioButton rb_mdt;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.rb_share)
    RadioButton rbShare;
    @BindView(R.id.rb_private)
    RadioButton rbPrivate;
    @BindView(R.id.tv_already_active)
    TextView tv_already_active;
    /**
     * Last question id returned by MedicalQuestionActivity; when non-empty it is sent back as the
     * "id" extra the next time the picker opens.
     */
    public String questionId = "";
    /**
     * Filled from the "list" extra when the participant picker returns with RESULT_OK.
     */
    public List<String> selectedList;
    @BindView(R.id.radioGroup)
    MyRadioGroup radioGroup;
    public List<CheckBox> checkBoxes = new ArrayList<>();
    //默认公开
    public String shareType="1";
    /**
     * Read only in initView, so setEntrance must be called before it; the value "2" starts on the
     * question option.
     */
    public String entrance="";
    public static MedicalThreeFragment newInstance() {

        Bundle args = new Bundle();
        MedicalThreeFragment fragment = new MedicalThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_medical_three;
    }

    @Override
    public void initView() {

        iv_one.setOnClickListener(clickListener);
        iv_two.setOnClickListener(clickListener);
        // The host must be AddFenraLiaActivity, or this cast throws. flag "2" fixes the choice
        // to rbPart ("3") and makes the other rows unclickable.
        if (((AddFenraLiaActivity) getActivity()).flag != null && ((AddFenraLiaActivity) getActivity()).flag.equals("2")) {
            rbPart.setChecked(true);
            shareType="3";
            rbShare.setClickable(false);
            rbPrivate.setClickable(false);
            re_question.setClickable(false);
            re_part.setClickable(false);
        }else {
            // Without flag "2", entrance "2" preselects the question option, and any other value,
            // including empty, falls back to share ("1").
            if (!TextUtils.isEmpty(entrance) && entrance.equals("2")){
                rbQuestion.setChecked(true);
                shareType="2";
            }else {
                shareType = "1";
                rbShare.setChecked(true);
            }
        }
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Recomputes shareType from the buttons in a fixed order on every check change; if
                // none is checked, the previous code stays.
                if (rbShare.isChecked()){
                    shareType="1";
                }else if (rbPrivate.isChecked()){
                    shareType="0";
                }else if (rbQuestion.isChecked()){
                    shareType="2";
                }else if (rbPart.isChecked()){
                    shareType="3";
                }
            }
        });
    }



    public void updateSubmitButton() {
        // Enables submit when at least one of the four share buttons is checked; the cast requires
        // the host to be AddFenraLiaActivity.
        if (rbShare.isChecked()||rbPrivate.isChecked()||rbQuestion.isChecked()||rbPart.isChecked()){
            ((AddFenraLiaActivity) getActivity()).btnSubmit.setEnabled(true);
        } else {
            ((AddFenraLiaActivity) getActivity()).btnSubmit.setEnabled(false);
        }

    }

    @OnClick({R.id.re_question, R.id.re_part,R.id.re_mdt})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.re_question:
                // Request code 1 ties the question picker's reply to the branch in
                // onActivityResult that stores questionId.
                Intent intent=new Intent(mActivity, MedicalQuestionActivity.class);
                if (TextUtils.isEmpty(questionId)){
                    startActivityForResult(intent, 1);
                }else {
                    intent.putExtra("id",questionId);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.re_part:

                // Request code 2 marks the participant picker; its reply is read as a string list
                // under "list".
                Intent intent1=new Intent(mActivity, SignCompForMdtActivity.class);
                intent1.putExtra("businessType",6);
                intent1.putExtra("selectMode",false);
                startActivityForResult(intent1,2);
                break;
            case R.id.re_mdt:
                startActivityForResult(new Intent(mActivity, MedicalMDTActivity.class),5);
                break;
        }
    }

    public View.OnClickListener getListener() {
        return clickListener;
    }

    public void setListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker changes nothing.
        if (requestCode==2&&resultCode==-1){
            selectedList=data.getStringArrayListExtra("list");
            // An empty or missing list leaves the badge hidden and the choice unchanged; for
            // example, two returned ids show tv_already_active and check rbPart.
            if (selectedList!=null&&selectedList.size()>0){
                tv_already_active.setVisibility(View.VISIBLE);
                rbPart.setChecked(true);
            }
        }else if (requestCode==1&&resultCode==-1){
            // The returned id replaces questionId, so it is passed back as the "id" extra on the
            // next visit.
            questionId=data.getStringExtra("id");
            rbQuestion.setChecked(true);
        }
    }

}
