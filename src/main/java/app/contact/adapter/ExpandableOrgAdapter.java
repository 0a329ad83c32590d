/*
 * Binds a three-level expandable list in a RecyclerView. Rows of view types 0 and 1 show an org
 * entity's name with an expand arrow, and type 2 rows show either a person card or a "more" row.
 * onCreateViewHolder inflates the layout for a type, and bindViewHolder casts the item and holder
 * to the classes that match that same type. Row clicks flip the item's open flag and report it
 * through OnItemActionListener, which is left to change the list itself; a person card's chat
 * button opens a contact action sheet through ChatUiUtils. The activity passed in is used for
 * colors, image loading and the action sheet.
 */
package app.contact.adapter;

import json.AppUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.contact.adapter.BaseExpandableAdapter;

import com.bumptech.glide.Glide;
import com.gartero.chat.R;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.ExpansionColleagueOrgEntity;
import com.gartero.chat.entity.RecommendPersonEntity;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;

import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;

import app.contact.adapter.FirstLevelViewHolder;
import app.contact.adapter.SecondLevelViewHolder;
import app.contact.adapter.ThirdLevelViewHolder;

import app.contact.adapter.BaseItem;

/**
 * Levels 0 and 1 must hold ExpansionColleagueOrgEntity items and level 2 must hold
 * RecommendPersonEntity items, because bindViewHolder casts them without checking.
 */
public class ExpandableOrgAdapter extends BaseExpandableAdapter<BaseItem> {

    public Activity activity;
    public OnItemActionListener listener;

    public ExpandableOrgAdapter(Activity activity, OnItemActionListener l) {
        this.activity = activity;
        this.listener = l;
    }

    /**
     * Every whole-row click in this adapter is reported through onItemExpandToggle, including
     * person rows and the "more" placeholder row.
     */
    public interface OnItemActionListener {
        void onItemExpandToggle(BaseItem item, int position);

        void onItemChosen(BaseItem item);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Types 0, 1 and 2 map to the first, second and third level layouts, and only the third
        // level holder also receives the activity. The number used here must match the casts that
        // bindViewHolder makes for the same type.
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_first_level, parent, false);
                holder = new FirstLevelViewHolder(view);
            }
            break;
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_second_level, parent, false);
                holder = new SecondLevelViewHolder(view);
            }
            break;
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_third_level, parent, false);
                holder = new ThirdLevelViewHolder(view, activity);
            }
            break;
        }
        return holder;
    }

    @SuppressLint("ResourceType")
    @Override
    public void bindViewHolder(int type, BaseItem item, RecyclerView.ViewHolder baseHolder) {
        // The click listeners below read the holder's adapter position at the moment of the click.
        int position = baseHolder.getLayoutPosition();
        switch (type) {
            case 0: {
                ExpansionColleagueOrgEntity entity = (ExpansionColleagueOrgEntity) item;
                FirstLevelViewHolder holder = (FirstLevelViewHolder) baseHolder;
                holder.tvName.setText(entity.getName());
                holder.ivArrow.setImageResource(!item.isExpand() ? R.drawable.ic_exp_right : R.drawable.ic_exp_down);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The open flag is flipped before the listener runs, so the listener sees
                        // the new state. The arrow image here only changes when the row is bound
                        // again.
                        item.setOpen(!item.isExpand());
                        listener.onItemExpandToggle(item, baseHolder.getAdapterPosition());
                    }
                });
            }
            break;
            case 1: {
                ExpansionColleagueOrgEntity entity = (ExpansionColleagueOrgEntity) item;
                SecondLevelViewHolder holder = (SecondLevelViewHolder) baseHolder;
                holder.tvName.setText(entity.getName());
                // A second-level row whose size is zero or less is drawn in gray: size 0 gives
                // gray_8, and size 3 gives text_dark. Both branches set a color so that a recycled
                // holder never keeps the previous row's color.
                if (entity.getSize() > 0) {
                    holder.tvName.setTextColor(ContextCompat.getColor(activity, R.color.text_dark));
                } else {
                    holder.tvName.setTextColor(ContextCompat.getColor(activity, R.color.gray_8));
                }
                holder.ivArrow.setImageResource(!item.isExpand() ? R.drawable.ic_exp_right : R.drawable.ic_exp_down);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setOpen(!item.isExpand());
                        listener.onItemExpandToggle(item, baseHolder.getAdapterPosition());
                    }
                });
            }
            break;
            case 2: {
                RecommendPersonEntity entity = (RecommendPersonEntity) item;
                ThirdLevelViewHolder viewHolder = (ThirdLevelViewHolder) baseHolder;
                // An id of -999 marks a placeholder row. The person content is hidden, the "more"
                // view is shown, and a click is reported as an expand toggle for that placeholder
                // item.
                if (entity.getId() == -999) {
                    viewHolder.contentView.setVisibility(View.GONE);
                    viewHolder.moreView.setVisibility(View.VISIBLE);
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemExpandToggle(item, baseHolder.getAdapterPosition());
                        }
                    });
                } else {
                    // Both visibilities are reset here because the same holder may have shown a
                    // placeholder row before.
                    viewHolder.contentView.setVisibility(View.VISIBLE);
                    viewHolder.moreView.setVisibility(View.GONE);
                    viewHolder.tvName.setText(entity.getRealname());
                    Glide.with(activity).load(AppUtils.getFullUrl(entity.getImgUrl())).apply(ImageOptions.avatarOptions()).into(viewHolder.ivAvatar);
                    // When pm is non-empty it must parse as an integer, since Integer.parseInt
                    // throws otherwise. A pm of "3" shows the top tag, "11" hides it, and an empty
                    // or null pm also hides it.
                    if (!TextUtils.isEmpty(entity.getPm()) && Integer.parseInt(entity.getPm()) <= 10) {
                        viewHolder.topTagView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.topTagView.setVisibility(View.GONE);
                    }
                    AuthInfoEntity authinfo = entity.getAuthinfo();
                    //职业认证、学生认证信息
                    String[] split1 = StringUtils.parseAuthInfo(authinfo);
                    // The text is cleared first so that a recycled holder does not keep the
                    // previous person's detail text when parts 1 and 2 are empty.
                    viewHolder.tvAuthDetail.setText("");
                    if (split1 != null) {
                        // getAuthParts must return at least three elements, since indexes 0 to 2
                        // are read.
                        viewHolder.signView.setSignText(split1[0], authinfo.getAuthType(), 12, "未职业认证");
                        // Part 1 sets the detail text and part 2 is appended after a space, so
                        // parts "A" and "B" give "A B". If only part 2 is present, the text
                        // becomes " B".
                        if (!TextUtils.isEmpty(split1[1])) {
                            viewHolder.tvAuthDetail.setText(split1[1]);
                        }
                        if (!TextUtils.isEmpty(split1[2])) {
                            viewHolder.tvAuthDetail.append(" " + split1[2]);
                        }
                    } else {
                        viewHolder.signView.setSignText("", null, 12, "未职业认证");
                    }
                    // authType is null when the person has no auth info, and null falls through to
                    // the unauthenticated image below.
                    final String authType = authinfo != null ? authinfo.getAuthType() : null;
                    // The tag is made visible on every bind, and each branch below picks its image.
                    viewHolder.ivAuthTag.setVisibility(View.VISIBLE);
                    // Auth types "1", "2" and "3" share one image, while "4", "5" and "6" each
                    // have their own. Any other value, including null, shows iv_tag_auth_no.
                    if (TextUtils.equals("1", authType) || TextUtils.equals("2", authType) || TextUtils.equals("3", authType)) {
                        //职业
                        viewHolder.ivAuthTag.setImageResource(R.drawable.iv_tag_prof);
                    } else if (TextUtils.equals("4", authType)) {
                        //助理
                        viewHolder.ivAuthTag.setImageResource(R.drawable.iv_tag_ass);
                    } else if (TextUtils.equals("6", authType)) {
                        viewHolder.ivAuthTag.setImageResource(R.drawable.iv_tag_zz);
                    } else if (TextUtils.equals("5", authType)) {
                        //学生
                        viewHolder.ivAuthTag.setImageResource(R.drawable.iv_tag_edu);
                    } else {
                        viewHolder.ivAuthTag.setVisibility(View.VISIBLE);
                        viewHolder.ivAuthTag.setImageResource(R.drawable.iv_tag_auth_no);
                    }
                    int fri = entity.getFri();
                    boolean apply = entity.isApply();
                    int isFriend = entity.getIsFriend();
                    // fri is checked before isFriend, so a person with fri equal to 1 always takes
                    // the first listener whatever isFriend and apply hold. All three listeners
                    // open the same contact action sheet.
                    if (fri == 1) {
                        viewHolder.btnChat.setOnClickListener(v -> ExpandableOrgAdapter.this.openChatForFriendRequest(entity, v));
                    } else if (isFriend == 1) {
                        if (!apply) {//不需要申请就可以聊天
                            viewHolder.btnChat.setOnClickListener(v -> {

                                ExpandableOrgAdapter.this.openChatForFriend(entity, v);
                            });
                        } else {//需要申请的话，没有聊天权限（忽略）
                            // The listener is cleared here so that a recycled holder does not keep
                            // the chat action of the person bound before.
                            viewHolder.btnChat.setOnClickListener(null);
                        }
                    } else {//陌生人
                        viewHolder.btnChat.setOnClickListener(v -> {
                            ExpandableOrgAdapter.this.openChatForStranger(entity, v);
                        });
                    }

                    // A tap on the whole person row goes through onItemClick, which reports an
                    // expand toggle with the position read at click time.
                    viewHolder.itemView.setOnClickListener(v -> {
                        ExpandableOrgAdapter.this.onItemClick(item, baseHolder.getAdapterPosition(), v);
                    });

                }
            }
            break;
        }
    }

    /**
     * The phone from the auth info is passed only when it is non-empty, otherwise null, together
     * with the person's uuid. The View argument is not read.
     */
    private void openChatForFriendRequest(RecommendPersonEntity entity, View v) {
        String phone = null;
        if (entity.getAuthinfo() != null && !TextUtils.isEmpty(entity.getAuthinfo().getPhone())) {
            phone = entity.getAuthinfo().getPhone();
        }
        ChatUiUtils.showContactActionSheet(phone, entity.getUuid(), activity);
    }

    /**
     * This does the same phone and uuid lookup as openChatForFriendRequest and is used for friends
     * whose apply flag is false.
     */
    private void openChatForFriend(RecommendPersonEntity entity, View v) {
        String phone = null;
        if (entity.getAuthinfo() != null && !TextUtils.isEmpty(entity.getAuthinfo().getPhone())) {
            phone = entity.getAuthinfo().getPhone();
        }
        ChatUiUtils.showContactActionSheet(phone, entity.getUuid(), activity);
    }

    /**
     * The same lookup again, used for rows where neither fri nor isFriend equals 1.
     */
    private void openChatForStranger(RecommendPersonEntity entity, View v) {
        String phone = null;
        if (entity.getAuthinfo() != null && !TextUtils.isEmpty(entity.getAuthinfo().getPhone())) {
            phone = entity.getAuthinfo().getPhone();
        }
        ChatUiUtils.showContactActionSheet(phone, entity.getUuid(), activity);
    }

    /**
     * Forwards the row click to onItemExpandToggle with the position it was given.
     */
    private void onItemClick(BaseItem item, int position, View v) {
        listener.onItemExpandToggle(item, position);
    }
}
