/*
 * A bottom list popup for picking a calling card, backed by one list shared with its adapter.
 * Callers first call setTopData, which replaces the list and creates the adapter on its first
 * call, then setBottomData to append entries, and then setInitIndex to record the current
 * selection as the saved one. When the data is empty, placeholder entries with null info are
 * inserted. Tapping an entry's tv_empty view opens the education or general auth screen. Confirm
 * reports the chosen card only when the selection differs from the saved one and yields a nonzero
 * id and a non-empty type.
 */
package com.gartero.chat.widget.pop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;
import com.gartero.chat.activity.auth.AuthEducationActivity;
import com.gartero.chat.activity.auth.MyAuthActivity;
import com.gartero.chat.adapter.CallingCardAdapter;
import com.gartero.chat.entity.AuthCallingCard;
import com.gartero.chat.utils.StringUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择名片pop
 */
public class PopCallingCard extends BasePopWindow implements View.OnClickListener {
    private RecyclerView rv_recycle;
    private CallingCardAdapter mAdapter;
    /**
     * Passed by reference to the adapter and mutated in place, so the notify calls reflect these
     * edits.
     */
    private List<AuthCallingCard> mData = new ArrayList<>();

    public PopCallingCard(FragmentActivity context, PopCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_calling_card;
    }

    @Override
    public void initUI(View view) {
        rv_recycle = view.findViewById(com.gartero.chat.R.id.rv_recycle);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
        rv_recycle.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            // Both early returns, like the nothing-selected toast below, skip dismiss, so the
            // popup stays open.
            if (mCallBack == null) {
                return;
            }
            if (mAdapter == null) {
                return;
            }
            if (mAdapter.getSelectedPosition() == -1) {
                ToastUtil.toastShortMessage("未选择!");
                return;
            } else if (mAdapter.getSelectedPosition() != mAdapter.getSavedPosition()) {
                AuthCallingCard authCallingCard = mAdapter.getData().get(mAdapter.getSelectedPosition());
                int authId = 0;
                String authType = null;
                String compName = null;

                // Type 5 entries, the ones whose empty slot opens AuthEducationActivity, take
                // their id from getUserExtId and their name from the school name, and always send
                // the type string "5".
                if (authCallingCard.getAuthType() == 5) {
                    if (authCallingCard.getAuthInfo() != null) {
                        authId = authCallingCard.getAuthInfo().getUserExtId();
                        // Passes a limit of 10 to StringUtils.truncate for the displayed name.
                        compName = StringUtils.truncate(authCallingCard.getAuthInfo().getSchoolName(), 10);
                        authType = "5";
                    }
                } else if (authCallingCard.getAuthType() == 6) {
                    if (authCallingCard.getAuthInfo() != null) {
                        authType = authCallingCard.getAuthInfo().getAuthType();
                        authId = authCallingCard.getAuthInfo().getAuthId();
                        compName = StringUtils.truncate(authCallingCard.getAuthInfo().getCompName(), 10);
                    }
                } else {
                    if (authCallingCard.getAuthInfo() != null) {
                        authType = authCallingCard.getAuthInfo().getAuthType();
                        authId = authCallingCard.getAuthInfo().getAuthId();
                        compName = StringUtils.truncate(authCallingCard.getAuthInfo().getCompName(), 10);
                    }
                }

                // A placeholder built with null info leaves authId at 0, so nothing is reported
                // for it. For example, selecting the type 5 placeholder from an empty bottom list
                // just closes the popup.
                if (authId != 0 && !TextUtils.isEmpty(authType)) {
                    // authId is sent as the action, with others[0] = authType and others[1] =
                    // compName, which may be null.
                    mCallBack.onConfirm(authId, null, authType, compName);
                }

            }
        }
        dismiss();
    }


    /**
     * Appends after the existing entries and requires that setTopData has already created
     * mAdapter. For example, with 2 top entries and null input, start is 2, one type 5 placeholder
     * is added, and count is 1.
     */
    public void setBottomData(List<AuthCallingCard> newData) {
        //显示底端部分
        int start = mData.size();
        int count;

        if (newData == null || newData.isEmpty()) {
            AuthCallingCard authCallingCard = new AuthCallingCard(null, 5);
            mData.add(authCallingCard);
            count = 1;
        } else {
            count = newData.size();
            mData.addAll(newData);
        }
        mAdapter.notifyItemRangeInserted(start, count);
    }

    /**
     * Records the current selection as the saved one; confirm compares against it to detect a
     * change. This does nothing before setTopData has run.
     */
    public void setInitIndex(){
        if (mAdapter != null) {
            mAdapter.saveSelectedPosition();
        }
    }

    /**
     * Clears and refills the shared list. An empty or null initial list becomes a single type 1
     * placeholder.
     */
    public void setTopData(List<AuthCallingCard> initial, List<AuthCallingCard> auth, List<AuthCallingCard> edu) {
        mData.clear();
        //显示顶端部分
        if (initial == null|| initial.isEmpty()) {
            mData.add(new AuthCallingCard(null, 1));
        } else {
            mData.addAll(initial);
        }
        if (mAdapter == null) {
            mAdapter = new CallingCardAdapter(mActivity, mData, true, true);
            mAdapter.addChildClickViewIds(R.id.tv_empty);
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                int id = view.getId();
                if (id == R.id.tv_empty) {
                    // Type 5 entries lead to education authentication; every other type opens the
                    // general authentication screen.
                    if (mAdapter.getItem(position).getAuthType() == 5) {
                        Intent intent=new Intent(mActivity, AuthEducationActivity.class);
                        mActivity.startActivity(intent);
                    }else {
                        Intent intent=new Intent(mActivity, MyAuthActivity.class);
                        mActivity.startActivity(intent);
                    }
                }
            });
            rv_recycle.setAdapter(mAdapter);
        } else {
            // The list was replaced wholesale, so the whole data set is refreshed rather than a
            // range.
            mAdapter.notifyDataSetChanged();
        }
    }

}
