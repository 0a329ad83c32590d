/*
 * A centered dialog for entering a new folder name, 70% of the display width. Choosing the
 * scale-alpha animation makes getLocation return CENTER. Confirm strips spaces and reports the
 * result as others[0] with action 0. An empty result shows a toast and leaves the dialog open. The
 * negative button only dismisses.
 */
package com.gartero.chat.widget.pop;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * 创建文件夹pop
 */
public class PopFileCreateFolder extends BasePopWindow implements View.OnClickListener {

    private EditText et_name;
    public PopFileCreateFolder(FragmentActivity context, PopCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_file_create_folder;
    }

    /**
     * Any style other than the bottom-enter one makes the base place the popup at CENTER.
     */
    @Override
    public int getMyAnimationStyle() {
        return R.style.pop_scale_alpha_anim;
    }

    @Override
    public void initUI(View view) {
        et_name = view.findViewById(R.id.et_name);
        view.findViewById(R.id.negtive).setOnClickListener(this);
        view.findViewById(R.id.positive).setOnClickListener(this);

        Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        setWidth(point.x * 7 / 10);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.positive) {
            String editName = et_name.getText().toString();
            // Removes every plain space, including inner ones: "my docs " becomes "mydocs". Tabs
            // and other whitespace remain.
            String name = editName.replace(" ", "");
            if (TextUtils.isEmpty(name)) {
                ToastUtil.toastShortMessage("请输入文件名!");
                // Returning before dismiss keeps the dialog open so the user can type a name.
                return;
            } else {
                if (mCallBack != null) {
                    mCallBack.onConfirm(0,null, name);
                }
            }
        }
        dismiss();
    }
}
