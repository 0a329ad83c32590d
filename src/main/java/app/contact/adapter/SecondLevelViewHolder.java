/*
 * Caches the name and expand arrow of a second-level row at creation. The expandable adapter binds
 * through these fields, which stay null if the layout lacks either id.
 */
package app.contact.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;

/**
 * 机构树的二级行：名称和展开箭头
 */
public class SecondLevelViewHolder extends RecyclerView.ViewHolder {

    public TextView tvName;
    public ImageView ivArrow;

    public SecondLevelViewHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        ivArrow = itemView.findViewById(R.id.iv_arrow);
    }
}
