/*
 * A rename dialog that lets the user edit a base name while keeping the extension.
 * setName(filename, type) moves the extension into oldSuffix for any type other than 1. Confirm
 * strips spaces, rejects an empty result with a toast and keeps the dialog open, then re-appends
 * the suffix and reports the name as others[0] with action 0. setEditLength caps the editable
 * text.
 */
package com.gartero.chat.widget.pop;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * 重命名pop
 */
public class PopFileRename extends BasePopWindow implements View.OnClickListener {

    private EditText et_name;

    /**
     * Includes the leading dot, for example ".pdf"; null means no suffix is re-appended.
     */
    private String oldSuffix = null;

    public PopFileRename(FragmentActivity context, PopCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_file_rename;
    }

    @Override
    public void initUI(View view) {
        et_name = view.findViewById(R.id.et_name);

        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            String editName = et_name.getText().toString();
            String name = editName.replace(" ", "");
            if (TextUtils.isEmpty(name)) {
                ToastUtil.toastShortMessage("请输入名称!");
                return;
            } else {
                if (!TextUtils.isEmpty(oldSuffix)) {
                    // For example, "report.pdf" was split into "report" and ".pdf"; typing "final
                    // v2" sends "finalv2.pdf".
                    name = name+oldSuffix;
                }
                if (mCallBack != null) {
                    mCallBack.onConfirm(0, null, name);
                }
            }
        }
        dismiss();
    }

    /**
     * Clears any suffix left by an earlier call, so the full text is sent as typed.
     */
    public void setName(String filename) {
        oldSuffix = null;
        et_name.setText(filename);
    }

    public void setName(String filename, int type) {
        if (type == 1) {
            oldSuffix = null;
            et_name.setText(filename);
        } else {
            // Uses the last dot, so "a.tar.gz" keeps ".gz" and edits "a.tar". A name like ".env"
            // leaves an empty base, which confirm rejects until text is typed.
            int i = filename.lastIndexOf(".");
            if (i == -1) {
                oldSuffix = null;
                et_name.setText(filename);
            } else {
                oldSuffix = filename.substring(i);
                et_name.setText(filename.substring(0, i));
            }
        }
    }

    public void setEditLength(int max) {
        // Replaces any filters already on the field. Only the editable base is limited, so a
        // re-appended suffix can make the sent name longer than max.
        et_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }
}
