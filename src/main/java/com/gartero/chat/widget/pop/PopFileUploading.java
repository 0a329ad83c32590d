/*
 * Upload-choice popup: four option views share one click listener, which dismisses the window and
 * reports the chosen kind to mCallBack.onConfirm as an integer with a null payload.
 */
package com.gartero.chat.widget.pop;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gartero.chat.R;

public class PopFileUploading extends BasePopWindow implements View.OnClickListener {

    public PopFileUploading(FragmentActivity mActivity, PopCallBack mCallBack) {
        super(mActivity, mCallBack);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_file_uploading;
    }

    @Override
    public void initUI(View v) {
        v.findViewById(R.id.cl_add_folder).setOnClickListener(this);
        v.findViewById(R.id.cl_add_img).setOnClickListener(this);
        v.findViewById(R.id.cl_add_video).setOnClickListener(this);
        v.findViewById(R.id.cl_add_fill).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // cl_add_img gives 1, cl_add_video 2 and cl_add_fill 3. cl_add_folder has no case and
        // keeps this initial 0.
        int type = 0;
        switch (v.getId()) {
            case R.id.cl_add_img:
                type = 1;
                break;
            case R.id.cl_add_video:
                type = 2;
                break;
            case R.id.cl_add_fill:
                type = 3;
                break;
        }
        if (mCallBack != null) {
            mCallBack.onConfirm(type, null);
        }
    }
}
