// Stand-in for TUIKit TUIChat: the row of an image message.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;

public class ImageMessageHolder extends MessageContentHolder {
    private final ImageView contentImage;

    public ImageMessageHolder(View itemView) {
        super(itemView);
        contentImage = new ImageView(itemView.getContext());
        contentImage.setAdjustViewBounds(true);
        contentImage.setMaxWidth(ScreenUtil.dip2px(160));
        contentImage.setMaxHeight(ScreenUtil.dip2px(200));
        msgContentFrame.addView(contentImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getVariableLayout() { return 0; }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        if (msg instanceof ImageMessageBean) Glide.with(contentImage).load(((ImageMessageBean) msg).getImagePath()).into(contentImage);
    }
}
