/*
 * Holds the views of one first-level subject row, looked up once in the constructor, including the
 * nested RecyclerView that the subject adapter fills with child subjects.
 */
package app.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.gartero.chat.R;

public class MajorViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView nameText;
    public RecyclerView subList;
    public View divider;

    public MajorViewHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    public final void initView() {
        icon = itemView.findViewById(R.id.img_right);
        nameText = itemView.findViewById(R.id.tv_name);
        // These ids must exist in the inflated row layout, or findViewById leaves the field null.
        subList = itemView.findViewById(com.gartero.chat.R.id.rv_subject);
        divider = itemView.findViewById(com.gartero.chat.R.id.v_line);
    }

}
