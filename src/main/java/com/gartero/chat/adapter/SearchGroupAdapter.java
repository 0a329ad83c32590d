/*
 * Renders group search results into item_search_group rows: avatar, name, introduction, an
 * optional category tag and, when showActions is true, one action button. A tag code read from the
 * first app-defined data entry drives the tag label. For groups whose getIsMember is "0", the same
 * code picks the authentication screen the button opens. Otherwise the member list is scanned for
 * the signed-in user. The result is written back with setInGroup and chooses between opening the
 * member list and the join screen.
 */
package com.gartero.chat.adapter;

import json.AppUtils;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.auth.AuthCommonUserActivity;
import com.gartero.chat.activity.auth.AuthMedicalUserActivity;
import com.gartero.chat.activity.auth.MyAuthActivity;
import com.gartero.chat.activity.auth.UploadAuthInfoActivity;
import com.gartero.chat.activity.contact.BusinessGroupMemberListActivity;
import com.gartero.chat.activity.contact.JoinGroupChatActivity;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.entity.GroupMem;
import com.gartero.chat.entity.SearchGroupEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchGroupAdapter extends BaseQuickAdapter<SearchGroupEntity, BaseViewHolder> {

    public Activity activity;

    /**
     * When false, the action button is hidden and the membership scan is skipped, so setInGroup is
     * not called for that row.
     */
    public boolean showActions;

    public SearchGroupAdapter(Activity activity, @Nullable List<SearchGroupEntity> list,
                              boolean showActions) {
        super(R.layout.item_search_group, list);
        this.activity = activity;
        this.showActions = showActions;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, SearchGroupEntity group) {
        Glide.with(activity).load(AppUtils.getFullUrl(group.getFaceUrl())).apply(ImageOptions.groupAvatarOptions()).into((CircleImageView)holder.getView(com.gartero.chat.R.id.iv_avatar));
        holder.setText(com.gartero.chat.R.id.tv_name,group.getName());
        holder.setText(R.id.tv_introduction,group.getIntroduction());
        // authType holds getIsMember(). Only the string "0" sends the button down the
        // authentication path below.
        String authType = group.getIsMember();
        // value stays null unless the first app-defined entry has the key group_c1. The click
        // listener later reuses it as the authentication route.
        String value = null;

        // Only entry 0 is checked, so a group_c1 entry at any later index is ignored. The codes
        // ea, eb, ec and en show 协会 (association), 杂志 (magazine), 科室 (department) or 协作
        // (collaboration) in green, blue, yellow or cyan. Any other code, or no tag at all, hides
        // the tag view.
        if (group.getAppDefinedData()!=null && group.getAppDefinedData().size()>0 && TextUtils.equals("group_c1", group.getAppDefinedData().get(0).getKey())){
            holder.setVisible(R.id.tv_group_tag,true);
            value = group.getAppDefinedData().get(0).getValue();
            if ("ea".equals(value)){
                holder.setText(R.id.tv_group_tag,"协会");
                holder.setTextColor(R.id.tv_group_tag,activity.getColor(R.color.green));
            }else if ("eb".equals(value)){
                holder.setText(R.id.tv_group_tag,"杂志");
                holder.setTextColor(R.id.tv_group_tag,activity.getColor(R.color.blue));
            }else if ("ec".equals(value)){
                holder.setText(R.id.tv_group_tag,"科室");
                holder.setTextColor(R.id.tv_group_tag,activity.getColor(R.color.yellow));
            }else if ("en".equals(value)){
                holder.setText(R.id.tv_group_tag,"协作");
                holder.setTextColor(R.id.tv_group_tag,activity.getColor(R.color.cyan));
            }else {
                holder.setGone(R.id.tv_group_tag,true);
            }
        }else {
            holder.setGone(R.id.tv_group_tag,true);
        }

        if (showActions){
            boolean isMember = false;
            // A null or empty member list leaves isMember false. Otherwise the loop stops at the
            // first member whose account equals the current user's uuid.
            if (group.getMemberList()!=null && group.getMemberList().size()>0){
                for (GroupMem groupMem : group.getMemberList()){
                    if (TextUtils.equals(groupMem.getMember_Account(), UserInfo.getInstance().getUuid())){
                        isMember = true;
                        break;
                    }
                }
            }

            // The computed membership is written back into the entity on every bind. Anything
            // reading the entity afterwards sees the value from its most recent bind.
            group.setInGroup(isMember);

            // The authentication branch wins over membership. A group whose getIsMember is "0"
            // shows 去认证 (verify) even when the scan found the user.
            if (TextUtils.equals("0", authType)){
                holder.setText(R.id.tv_opt,"去认证");

                // A fresh AuthInfoEntity is created on each bind, but it is filled in only when
                // the en route runs at click time.
                AuthInfoEntity authInfo = new AuthInfoEntity();
                String finalAuthType = value;
                holder.getView(R.id.tv_opt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty tag code opens the general MyAuthActivity, as does an
                        // unrecognised code in the final else.
                        if (TextUtils.isEmpty(finalAuthType)){
                            Intent intent = new Intent(activity, MyAuthActivity.class);
                            activity.startActivity(intent);
                            return;
                        }

                        // ea and eb both open UploadAuthInfoActivity with the linked id and name.
                        // They differ only in the authType extra: "4" for ea, "6" for eb.
                        if ("ea".equals(finalAuthType)){
                            Intent intent = new Intent(activity, UploadAuthInfoActivity.class);
                            intent.putExtra("compId",group.getLinkedId());
                            intent.putExtra("compName",group.getLinkedName());
                            intent.putExtra("authType","4");
                            activity.startActivity(intent);
                        }else if ("eb".equals(finalAuthType)){
                            Intent intent = new Intent(activity, UploadAuthInfoActivity.class);
                            intent.putExtra("compId",group.getLinkedId());
                            intent.putExtra("compName",group.getLinkedName());
                            intent.putExtra("authType","6");
                            activity.startActivity(intent);
                        }else if ("ec".equals(finalAuthType)){
                            // ec builds a CircleEntity from the group's hospital fields and its
                            // linked id and name, then passes it under the cycle extra.
                            Intent intent = new Intent(activity, AuthMedicalUserActivity.class);
                            CircleEntity entity = new CircleEntity();
                            entity.setHospId(group.getHospId());
                            entity.setHospName(group.getHospName());
                            entity.setTitle(group.getLinkedName());
                            entity.setLinkId(group.getLinkedId());
                            intent.putExtra("cycle",entity);
                            activity.startActivity(intent);
                        }else if ("en".equals(finalAuthType)){
                            // en sends the AuthInfoEntity with authType "3", the linked name as
                            // company name, and the matching type name from
                            // StringUtils.getAuthTypeName.
                            Intent intent = new Intent(activity, AuthCommonUserActivity.class);
                            authInfo.setAuthType("3");
                            authInfo.setCompName(group.getLinkedName());
                            authInfo.setAuthTypeName(StringUtils.getAuthTypeName("3"));
                            intent.putExtra("entity",authInfo);
                            activity.startActivity(intent);
                        }else {
                            Intent intent = new Intent(activity, MyAuthActivity.class);
                            activity.startActivity(intent);
                        }
                    }
                });

            }else if (isMember){
                // Members get 进入 (enter), which opens the member list. Everyone else falls to the
                // 加入 (join) branch, which opens the join screen.
                holder.setText(R.id.tv_opt,"进入");
                holder.getView(R.id.tv_opt).setOnClickListener(view -> openGroupMembers(group,view));
            }else {
                holder.setText(R.id.tv_opt,"加入");
                holder.getView(R.id.tv_opt).setOnClickListener(view -> joinGroup(group,view));
            }

            holder.setVisible(R.id.tv_opt,true);
        }else {
            holder.setGone(R.id.tv_opt,true);
        }
    }

    /**
     * Opens the member list for the group, passing only its id under the groupID extra.
     */
    private void openGroupMembers(SearchGroupEntity groupEntity, View view) {
        Intent intent = new Intent(activity, BusinessGroupMemberListActivity.class);
        intent.putExtra("groupID", groupEntity.getGroupId());
        activity.startActivity(intent);
    }

    /**
     * Opens the join screen with the group id under the group_id extra. This is a different key
     * from the one openGroupMembers uses.
     */
    private void joinGroup(SearchGroupEntity groupEntity, View view) {
        Intent intent = new Intent(activity, JoinGroupChatActivity.class);
        intent.putExtra("group_id", groupEntity.getGroupId());
        activity.startActivity(intent);
    }
}
