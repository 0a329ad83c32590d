/*
 * Binds up to four editable answer options, lettered A to D by row position, and reports each text
 * edit back through OptionListener with the row position and the new text. Each EditText keeps its
 * current TextWatcher in a view tag, and convert swaps it on every bind so a recycled row never
 * reports edits for the wrong option. The listener must be set through
 * setRecyclerItemClickListener before the user types.
 */
package app.medical.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.mcase.entity.MedicalEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MedicalOptionAdapter extends BaseQuickAdapter<MedicalEntity.QuesListBean, BaseViewHolder> {
    public String[] labels = new String[]{"A", "B", "C", "D"};

    public MedicalOptionAdapter(List<MedicalEntity.QuesListBean> dataList) {
        super(R.layout.item_medical_option, dataList);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, MedicalEntity.QuesListBean item) {
        // The letter comes from the layout position, so the list must hold at most four items or
        // the array lookup throws.
        helper.setText(R.id.tv_title_item, labels[helper.getLayoutPosition()]);
        TextView textView = helper.getView(R.id.tx_answer);
        if (item.isIscheck()){
            textView.setBackgroundResource(R.drawable.violet_btn_bg3);
        }else {
            textView.setBackgroundResource(R.drawable.gray_btn_bg3);
        }
        // Only the rows lettered C and D show the close button.
        if (labels[helper.getLayoutPosition()].equals("C")||labels[helper.getLayoutPosition()].equals("D")){
            helper.setGone(R.id.ib_close_item, false);
        }else {
            helper.setGone(R.id.ib_close_item, true);
        }

        EditText et_title_answer = helper.getView(R.id.et_title_answer);
        // The old watcher is removed before setText so filling in this item's text doesn't fire
        // it, and the new one is attached after setText for the same reason.
        Object oldWatcher = et_title_answer.getTag(R.id.et_title_answer);
        if (oldWatcher instanceof TextWatcher) {
            et_title_answer.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        et_title_answer.setText(item.getName());

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // The position is read at edit time, not bind time, so it stays current if
                    // rows shift.
                    listener.onOptionChanged(helper.getLayoutPosition(), editable.toString());
                }
            }
        };
        et_title_answer.addTextChangedListener(watcher);
        et_title_answer.setTag(R.id.et_title_answer, watcher);
    }


    public OptionListener listener;

    public void setRecyclerItemClickListener(OptionListener listener) {
        this.listener = listener;
    }

    public interface OptionListener {
        void onOptionChanged(int position, String title);
    }
}
