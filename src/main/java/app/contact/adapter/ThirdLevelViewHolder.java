/*
 * Holds the views of one person row in the organisation tree, all found once in the constructor,
 * and keeps the Activity passed in for binding code. Most views come from the layout. The sign
 * view is the exception: the constructor creates it and adds it itself, so there is one per holder
 * rather than one per bind, and binding only updates it.
 */
package app.contact.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;
import com.gartero.chat.widget.centertext.SignTextView;

/**
 * 机构树的人员行：头像、姓名、认证信息与标签、聊天按钮；"更多"行只显示 moreView
 */
public class ThirdLevelViewHolder extends RecyclerView.ViewHolder {

    public Activity activity;
    public View contentView;
    public View moreView;
    public TextView tvName;
    public ImageView ivAvatar;
    public View topTagView;
    public SignTextView signView;
    public TextView tvAuthDetail;
    public ImageView ivAuthTag;
    public View btnChat;

    public ThirdLevelViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        // ll_content has to be a ViewGroup, because the sign view is added to it below through a
        // cast that throws otherwise. Being appended, the sign view follows any children the
        // layout already gives that area.
        contentView = itemView.findViewById(R.id.ll_content);
        moreView = itemView.findViewById(R.id.tv_more);
        tvName = itemView.findViewById(R.id.tv_name);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        topTagView = itemView.findViewById(R.id.tv_top_tag);
        // 认证标识由代码加在内容区里
        signView = new SignTextView(itemView.getContext());
        ((ViewGroup) contentView).addView(signView);
        tvAuthDetail = itemView.findViewById(R.id.tv_auth_detail);
        ivAuthTag = itemView.findViewById(R.id.iv_auth_tag);
        btnChat = itemView.findViewById(R.id.btn_chat);
    }
}
