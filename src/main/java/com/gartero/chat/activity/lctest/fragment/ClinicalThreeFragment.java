/*
 * Shows the last page of the add-clinical flow. Its two images take a click listener that the host
 * supplies before the view is set up, and its check text closes the host AddClinicalActivity with
 * RESULT_OK.
 */
package com.gartero.chat.activity.lctest.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.lctest.AddClinicalActivity;
import com.gartero.chat.app.partial.BaseFragment2;

public class ClinicalThreeFragment extends BaseFragment2 {
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;

    /**
     * This must be set through setListener before initView runs; otherwise both images get a null
     * listener.
     */
    public View.OnClickListener clickListener;

    /**
     * The argument Bundle is empty, and the fragment reads nothing from its arguments.
     */
    public static ClinicalThreeFragment newInstance() {
        ClinicalThreeFragment fragment = new ClinicalThreeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public View.OnClickListener getListener() {
        return clickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_clinical_three;
    }
    @Override
    public void initView() {
        iv_one.setOnClickListener(clickListener);
        iv_two.setOnClickListener(clickListener);
    }

    /**
     * The last page has no 下一步: it is hidden as the pager shows this page, not as the three pages are made
     * together (AddClinicalActivity.initFragments), which hid it on the first page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) ((AddClinicalActivity) getActivity()).btnSubmit.setVisibility(View.GONE);
    }
    /**
     * Both casts require the fragment to be attached and its host to be AddClinicalActivity; any
     * other host throws ClassCastException.
     */
    @OnClick(R.id.tx_check)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_check:
                ((AddClinicalActivity)getActivity()).setResult(Activity.RESULT_OK);
                ((AddClinicalActivity)getActivity()).finish();
                break;

            default:
                break;
        }
    }
    public void setListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
