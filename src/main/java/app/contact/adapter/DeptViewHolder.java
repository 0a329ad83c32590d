/*
 * Caches the name text, expand arrow and nested child list of a group row when it is created.
 * Binding code reads these fields, and an id absent from the layout leaves its field null.
 */
package app.contact.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;

/**
 * 一级分组行：名称、展开箭头和组内人员列表
 */
public class DeptViewHolder extends RecyclerView.ViewHolder {

    public TextView tvName;
    public ImageView ivArrow;
    public RecyclerView rvChild;

    public DeptViewHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        ivArrow = itemView.findViewById(R.id.iv_arrow);
        rvChild = itemView.findViewById(R.id.rv_child);
    }
}
