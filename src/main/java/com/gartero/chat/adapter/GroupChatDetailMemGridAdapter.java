/*
 * Shows group members in a grid, each cell with a name and an avatar. Some cells are action tiles
 * rather than members, marked by a reserved userID. "普通成员", "管理员" and "群主" get the ic_plus_invite
 * icon, and "管理员2" and "群主2" get ic_minus_invite. Every other id loads the member's face URL.
 * setMembers swaps in a new list and redraws.
 */
package com.gartero.chat.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.utils.ImageOptions;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.util.List;

public class GroupChatDetailMemGridAdapter extends BaseAdapter {
    public Activity context;
    public List<V2TIMGroupMemberFullInfo> members;
    public GroupChatDetailMemGridAdapter(Activity context, List<V2TIMGroupMemberFullInfo> members) {
        this.context = context;
        this.members = members;
    }
    public void setMembers(List<V2TIMGroupMemberFullInfo> members) {
        // Replaces the reference rather than copying, so later changes to the caller's list show
        // on the next redraw.
        this.members = members;
        notifyDataSetChanged();
    }
    @Override public int getCount() { return members == null ? 0 : members.size(); }
    @Override public Object getItem(int i) { return i; }
    @Override public long getItemId(int i) { return i; }
    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_group_chat_detail_mem, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else { holder = (ViewHolder) view.getTag(); }
        // Names are chosen in this order: friend remark, then nickname, then "医友" for a real
        // member who has neither. The five reserved ids get an empty name. Example: userID "群主2"
        // with no remark and no nickname gets "".
        String name = !TextUtils.isEmpty(members.get(i).getFriendRemark()) ? members.get(i).getFriendRemark() : !TextUtils.isEmpty(members.get(i).getNickName()) ? members.get(i).getNickName() : !TextUtils.equals("普通成员", members.get(i).getUserID()) && !TextUtils.equals("管理员", members.get(i).getUserID())&& !TextUtils.equals("管理员2", members.get(i).getUserID())&& !TextUtils.equals("群主", members.get(i).getUserID())&& !TextUtils.equals("群主2", members.get(i).getUserID()) ? "医友" : "";        holder.tvName.setText(name);
        String userId = members.get(i).getUserID();
        // These checks use exact string equality on the userID. "普通成员" loads its icon without the
        // default options that the other reserved ids apply.
        if (userId.equals("普通成员")) {
            Glide.with(context).load(R.drawable.ic_plus_invite).into(holder.ivAvatar);
        } else if (userId.equals("管理员")) {
            Glide.with(context).load(R.drawable.ic_plus_invite).apply(ImageOptions.defaultOptions()).into(holder.ivAvatar);
        } else if (userId.equals("群主")) {
            Glide.with(context).load(R.drawable.ic_plus_invite).apply(ImageOptions.defaultOptions()).into(holder.ivAvatar);
        } else if (userId.equals("管理员2")) {
            Glide.with(context).load(R.drawable.ic_minus_invite).apply(ImageOptions.defaultOptions()).into(holder.ivAvatar);
        } else if (userId.equals("群主2")) {
            Glide.with(context).load(R.drawable.ic_minus_invite).apply(ImageOptions.defaultOptions()).into(holder.ivAvatar);
        } else {
            // Real members load their face URL with the avatar options instead of the default
            // options.
            Glide.with(context).load(members.get(i).getFaceUrl()).apply(ImageOptions.avatarOptions()).into(holder.ivAvatar);
        }
        return view;}
    public static class ViewHolder {
        @BindView(com.gartero.chat.R.id.tv_name) TextView tvName;
        @BindView(com.gartero.chat.R.id.iv_avatar) CircleImageView ivAvatar;
        public ViewHolder(View item) { ButterKnife.bind(this, item); }
    }
}
