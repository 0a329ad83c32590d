/*
 * Binds circle entries to one of several row layouts chosen by the item's type: types 1 and 11
 * share the hot layout, 2 and 3 the general layout, and 4 the item_attent_circle layout. For each
 * row, convert sets the title and logo, fills the value line in a way that depends on the type,
 * and wires a click that opens the circle. A typeface is loaded once from the app assets in the
 * constructor and reused for every rank number.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.find.CircleDetailActivity;
import com.gartero.chat.activity.find.TopicsActivity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.utils.GlideImageEngine.RoundCropTransform;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import api.ApiUrls;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import org.jetbrains.annotations.NotNull;

public class CircleMultiAdapter extends BaseMultiItemQuickAdapter<CircleEntity, BaseViewHolder> {

    public Context context;
    public Typeface typeface;

    public CircleMultiAdapter(Context context,List<CircleEntity> data) {
        super(data);
        this.context = context;
        typeface = Typeface.createFromAsset(context.getAssets(),"DINCond-BoldAlternate.otf");

        addItemType(1,R.layout.item_circle_list_hot);
        addItemType(2,R.layout.item_circle_list_general);
        addItemType(3,R.layout.item_circle_list_general);
        addItemType(4,R.layout.item_attent_circle);
        addItemType(11,R.layout.item_circle_list_hot);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CircleEntity item) {

        helper.setText(R.id.tv_title_item,item.getTitle());

        // A type-4 row with no cycle id uses the local find icon instead of a logo; the same empty
        // id makes the click open the topics screen.
        if(helper.getItemViewType() == 4 && TextUtils.isEmpty(item.getCycleId())){
            Glide.with(context).load(R.drawable.ic_circle_find).into((ImageView) helper.getView(R.id.iv_img_item));
        }else {
            bindLogo((ImageView) helper.getView(R.id.iv_img_item),item);
        }

        switch (helper.getItemViewType()){
            case 1:
            case 11:
                // The rank comes from the layout position and is shown one-based, so position 0
                // prints "1" and position 4 prints "5". The first three positions get their own
                // badge and white text, and every later position gets the fourth badge and gray
                // text.
                int index = helper.getLayoutPosition();
                helper.setText(R.id.tv_val_item, StringUtils.formatCount(item.getHotValue())+"热力值");
                StringUtils.applyTypeface(helper.findView(R.id.tv_index_item), typeface,false);
                helper.setText(R.id.tv_index_item,String.valueOf(index+1));
                ImageView indexIv = helper.getView(R.id.iv_index_item);
                if(index==0){
                    Glide.with(context).load(R.drawable.ic_circle_first).into(indexIv);
                    helper.setTextColor(R.id.tv_index_item, Color.WHITE);
                }else if(index==1){
                    Glide.with(context).load(R.drawable.ic_circle_second).into(indexIv);
                    helper.setTextColor(R.id.tv_index_item, Color.WHITE);
                }else if(index==2){
                    Glide.with(context).load(R.drawable.ic_circle_third).into(indexIv);
                    helper.setTextColor(R.id.tv_index_item, Color.WHITE);
                }else{
                    Glide.with(context).load(R.drawable.ic_circle_fourth).into(indexIv);
                    helper.setTextColor(R.id.tv_index_item, Color.parseColor("#9A9B9F"));
                }
                break;
            case 2:
                helper.setText(R.id.tv_val_item, StringUtils.formatCount(item.getLikeCount()) +"人  "+ StringUtils.formatCount(item.getTopicCount())+"动态");
                break;
            case 3:
                // Type 3 shows only the topic count and hides the rank badge; type 4 matches no
                // case and keeps whatever value text its layout has.
                helper.setText(R.id.tv_val_item, StringUtils.formatCount(item.getTopicCount())+"动态");
                helper.setVisible(R.id.iv_index_item,false);
                break;
        }
        // The listener is set again on every bind and replaces the one a recycled row held, so a
        // click opens the item that is bound now.
        helper.itemView.setOnClickListener(v->{
            openCircle(item,v);
        });

    }


    /**
     * A null or empty cycle id opens TopicsActivity; any other id opens CircleDetailActivity with
     * the id under the "cycleId" extra.
     */
    private void openCircle(CircleEntity item, View v) {
        if(TextUtils.isEmpty(item.getCycleId())){
            context.startActivity(new Intent(context, TopicsActivity.class));
        }else {
            Intent intent = new Intent(context, CircleDetailActivity.class);
            intent.putExtra("cycleId", item.getCycleId());

            context.startActivity(intent);
        }
    }

    /**
     * Returns at once when the row has no logo view. Both branches apply the same rounded crop. A
     * blank logo path loads the bundled circle logo, and a set path is resolved through
     * ApiUrls.getFullUrl with that same drawable as the error image.
     */
    public final void bindLogo(ImageView logoImg,CircleEntity item) {
        if(logoImg == null){
            return;
        }
        if (TextUtils.isEmpty(item.getLogo())) {
            Glide.with(context).load(R.drawable.img_circle_logo).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundCropTransform(context, 8))).into(logoImg);
        } else {
            Glide.with(context).load(ApiUrls.getFullUrl(item.getLogo())).error(R.drawable.img_circle_logo).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundCropTransform(context, 8))).into(logoImg);
        }
    }

}
