package app.adapter4;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;

import java.util.List;

import d.q0_2;
import d7.k0_2;
import m7.i_2;
import s7.f_2;

public class CaseImageAdapter extends f_2<String, BaseViewHolder> {
    public CaseImageAdapter(@q0_2 List<String> data) {
        super(R.layout.list_item_case_image, data);
    }

    @Override
    public void G(BaseViewHolder helper, String item) {
        // A new options object is built on every bind.
        i_2 options = i_2.i1(new k0_2(20));
        ImageView image = helper.getView(R.id.image);
        // item is passed straight to Glide as the image source.
        Glide.with(P()).load(item).apply(options).into(image);
    }
}
