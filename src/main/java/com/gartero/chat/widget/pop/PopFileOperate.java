/*
 * A file action menu with six rows, each mapped to an action code that is reported through the
 * callback after the popup is dismissed. setShareActionVisible shows or removes the ll_folder_hide
 * container, whose contents come from the layout.
 */
package com.gartero.chat.widget.pop;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.gartero.chat.R;

/**
 * 文件操作pop
 */
public class PopFileOperate extends BasePopWindow implements View.OnClickListener {


    /**
     * A container toggled as a group by setShareActionVisible.
     */
    private LinearLayout llFolderHide;

    public PopFileOperate(FragmentActivity context, PopCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_file_operate;
    }

    @Override
    public void initUI(View view) {

        llFolderHide = view.findViewById(R.id.ll_folder_hide);

        view.findViewById(R.id.tv_delete).setOnClickListener(this);
        view.findViewById(R.id.tv_share).setOnClickListener(this);
        view.findViewById(R.id.tv_move).setOnClickListener(this);
        view.findViewById(R.id.tv_download).setOnClickListener(this);
        view.findViewById(R.id.tv_rename).setOnClickListener(this);
        view.findViewById(R.id.tv_add).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Codes: share 0, add 1, move 2, download 3, rename 4, delete 5. Any unmatched id
        // yields 0.
        int action = 0 ;
        int id = v.getId();
        if (id == R.id.tv_share) {
            action = 0;
        } else if (id == R.id.tv_move) {
            action = 2;
        } else if (id == R.id.tv_download) {
            action = 3;
        } else if (id == R.id.tv_rename) {
            action = 4;
        } else if (id == R.id.tv_add) {
            action = 1;
        } else if (id == R.id.tv_delete) {
            action = 5;
        }
        // Dismissing before the callback restores the window alpha first; a null callback just
        // closes the menu.
        dismiss();
        if (mCallBack != null) {
            mCallBack.onConfirm(action, null);
        }
    }

    /**
     * GONE removes the container from layout, so the remaining rows close up. This works any time
     * after construction.
     */
    public void setShareActionVisible(boolean visible) {
        if (visible) {
            llFolderHide.setVisibility(View.VISIBLE);
        } else {
            llFolderHide.setVisibility(View.GONE);
        }
    }
}
