/*
 * Supplies past search terms as tappable chips to a FlowAdapter layout. It inflates one
 * item_search_history view per term and forwards each tap to an OnHistoryClickListener.
 */
package com.gartero.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.gartero.chat.R;
import com.gartero.chat.activity.find.OverallSearchResultV2Activity;
import com.gartero.chat.widget.tb.FlowAdapter;

public class SearchHistoryAdapter extends FlowAdapter<String> {


    public OverallSearchResultV2Activity activity;

    public OnHistoryClickListener listener;

    public void setListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }

    public SearchHistoryAdapter(OverallSearchResultV2Activity activity) {
        this.activity = activity;
    }

    /**
     * The layout is inflated with a null parent, so the inflater does not apply the layout_
     * attributes on the item's root view.
     */
    @Override
    public View getView(ViewGroup parent, String item, int position) {
        // 初始化每一项的布局
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, null);
    }

    @Override
    public void initView(View convertView, String item, int position) {
        // 在这里对每一项的UI控件进行赋值等操作
        AppCompatTextView textView = convertView.findViewById(R.id.item_tv);
        textView.setText(item);
        // The tap hands the term straight to listener with no null check. setListener must
        // therefore be called before any chip can be tapped.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    /**
     * Callback that receives the text of the tapped history term.
     */
    public interface  OnHistoryClickListener{
        void onItemClick(String text);
    }
}
