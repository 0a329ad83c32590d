package com.gartero.chat.activity.lctest.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.gartero.chat.R;
import com.gartero.chat.app.partial.BaseFragment2;

public class ClinicalTwoFragment extends BaseFragment2{
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_three)
    ImageView iv_three;

    public View.OnClickListener clickListener;
    public HospManageFragment picker;
    /**
     * Read only in setupViews, so setKeyword must be called before that. Later changes do not
     * reach a picker that has already been created.
     */
    public String keyword="";

    public static ClinicalTwoFragment newInstance() {
        ClinicalTwoFragment fragment = new ClinicalTwoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public View.OnClickListener getListener() {
        return clickListener;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_clinical_two;
    }
    @Override
    public void initView() {
        iv_one.setOnClickListener(clickListener);
        iv_three.setOnClickListener(clickListener);
    }

    /**
     * The picker is made as the pager first shows this page, after the first page's save gave the trial's id
     * (setKeyword), not as the three pages are made together with no id yet. The reference is kept for isValid.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && picker == null) replaceFragment(R.id.fl_container, picker = HospManageFragment.newInstance(1,keyword));
    }

    /**
     * Requires setupViews to have run. Before that, picker is null and this call throws
     * NullPointerException.
     */
    public boolean isValid(){
        return picker.validateMembers();
    }

    public void setListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setKeyword(String kw){
        this.keyword=kw;
    }


}
