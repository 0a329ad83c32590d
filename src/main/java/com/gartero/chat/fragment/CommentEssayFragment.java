/*
 * Shows a paged list of comments for one item, identified by linkId, and lets the viewer open
 * replies, like a comment or delete it. initData reads the newInstance arguments and builds the
 * adapter. Unless openMode is 0, it also builds a PagingHelper that calls back into buildUrl and
 * parseList for each page. The click handlers store the tapped index in position before any
 * action, and deleteComment, toggleLike and onActivityResult all read that shared field.
 * contentType picks the list and like endpoints, and each HttpClient request shows a loading
 * indicator until the reply arrives.
 */
package com.gartero.chat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.activity.guide.CommentListDialogEssayActivity;
import com.gartero.chat.adapter.CommentReplyAdapter;
import com.gartero.chat.app.partial.BaseFragment2;
import com.gartero.chat.entity.CommentMdtEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.PagingHelper;
import com.gartero.chat.utils.NoSnapScroller;
import com.gartero.chat.widget.pop.PopCommentDel;
import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.List;
import java.util.Map;

import json.JsonUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;

import api.ApiUrls;

public class CommentEssayFragment extends BaseFragment2 implements PagingHelper.LoadMoreDataSource {
    @BindView(R.id.rv_recycle)
    RecyclerView rvRecycle;
    /**
     * Created in initRecyclerView, so it is null until initData has run.
     */
    public CommentReplyAdapter adapter;
    public String linkId;
    public String authorId;
    public boolean isAuthor = false;
    public View headerView;
    /**
     * Stays null when openMode is 0, so reloadComments then does nothing and this fragment fetches
     * no pages.
     */
    public PagingHelper<CommentMdtEntity, CommentReplyAdapter> loadMoreHelper;
    /**
     * Data index of the last item acted on, set by the click and long-click handlers. The delete,
     * like and result code read it later instead of receiving it as an argument.
     */
    public int position = 0;
    public NoSnapScroller smoothScroller;
    public PopCommentDel delPopup;

    /** 为1时标出作者，为0时不分页加载 */
    public int openMode;
    /** 决定评论列表和点赞所用的接口 */
    public int contentType;

    /**
     * Packs all four values into the argument Bundle so they survive fragment recreation; initData
     * reads them back under the same keys.
     */
    public static CommentEssayFragment newInstance(String linkId, int openType, int contentType, String authorId) {
        CommentEssayFragment instance = new CommentEssayFragment();
        Bundle args = new Bundle();
        args.putString("linkId", linkId);
        args.putInt("open", openType);
        args.putInt("type", contentType);
        args.putString("authorId", authorId);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.layout_recycle;
    }

    @Override
    public void initData() {
        // Without arguments the fields keep their defaults: openMode stays 0, so no paging helper
        // is built, and isAuthor stays false.
        if (getArguments() != null) {
            linkId = getArguments().getString("linkId");
            // A missing "open" key falls back to 1, which passes authorId to the adapter and
            // enables paging.
            openMode = getArguments().getInt("open", 1);
            contentType = getArguments().getInt("type", 0);
            authorId = getArguments().getString("authorId");
            // isAuthor is true only when the current user's uuid equals authorId, and it lets that
            // user delete any comment on long press.
            isAuthor = TextUtils.equals(authorId, UserInfo.getInstance().getUuid());
        }
        initRecyclerView();
    }

    public final void initRecyclerView() {
        rvRecycle.setLayoutManager(new CustomLinearLayoutManager(mActivity));
        // The adapter starts with null data, and authorId reaches it only in openMode 1; any other
        // mode passes null.
        adapter = new CommentReplyAdapter(mActivity, null, openMode == 1 ? authorId : null);
        // A header set through setHeaderView before the view existed is attached here; one set
        // later is attached by setHeaderView itself.
        if (headerView != null) {
            adapter.addHeaderView(headerView);
        }
        adapter.addChildClickViewIds(com.gartero.chat.R.id.tv_topic_reply_open, com.gartero.chat.R.id.item_praise,
                com.gartero.chat.R.id.tv_reply_do, com.gartero.chat.R.id.iv_avatar_item);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
        rvRecycle.setAdapter(adapter);
        // Only openMode 0 skips paging. Any other value, not just 1, builds the helper, which then
        // loads through buildUrl and parseList.
        if (openMode != 0) {
            loadMoreHelper = new PagingHelper<>(adapter, rvRecycle, this
                    , 13, 1, 10, true, -1, null, null);
        }
    }

    public void reloadComments() {
        if (loadMoreHelper != null) {
            loadMoreHelper.reload();
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The index from the adapter's click callback is used as a data index into the adapter's
        // items.
        CommentMdtEntity curItem = this.adapter.getItem(position);
        // Stored before the switch so that toggleLike, which reads this.position, acts on the
        // tapped item.
        this.position = position;
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_avatar_item:
                startActivity(new Intent(mActivity, FriendCircleV2Activity.class)
                        .putExtra("uuid", curItem.getUuid()));
                break;
            case com.gartero.chat.R.id.tv_reply_do:
            case com.gartero.chat.R.id.tv_topic_reply_open:
                // The reply screen opens only when the real-name check returns true, and its
                // result comes back to onActivityResult under request code 2455.
                if (ChatUiUtils.ensureRealNameAuth(mActivity)) {
                    startActivityForResult(new Intent(mActivity, CommentListDialogEssayActivity.class)
                            .putExtra("entity", curItem)
                            .putExtra("issuer", isAuthor)
                            .putExtra("authorId", openMode == 1 ? authorId : null)
                            .putExtra("type", contentType), 2455);
                }
                break;
            case com.gartero.chat.R.id.item_praise:
                toggleLike(view);
                break;
            default:
                break;
        }
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the content's author or the comment's own writer gets the delete popup; returning
        // true consumes the long press either way.
        if (isAuthor || TextUtils.equals(this.adapter.getItem(position).getUuid(), UserInfo.getInstance().getUuid())) {
            this.position = position;
            showDeletePopup();
        }
        return true;
    }

    @NotNull
    @Override
    public List<CommentMdtEntity> parseList(@NotNull JSONObject data) throws JSONException {
        // Each page's JSON object must hold the comments under the "list" key; getString throws
        // JSONException when that key is missing.
        return JsonUtils.fromJsonList(data.getString("list"), CommentMdtEntity.class);
    }

    @NotNull
    @Override
    public String buildUrl(@NotNull ArrayMap<String, Object> query) {
        // Adds the item id and a subPageSize of 2 to the helper's query map. contentType 0 selects
        // noteCommentListUrl, and every other value selects drugCommentListUrl.
        query.put("toolId", linkId);
        query.put("subPageSize", 2);
        return contentType == 0 ? ApiUrls.noteCommentListUrl : ApiUrls.drugCommentListUrl;
    }

    public final void deleteComment() {
        // The comment object is captured before the request, so on success that same object is
        // removed even if position has since changed.
        CommentMdtEntity comment = adapter.getItem(position);
        ArrayMap<String, Object> data = new ArrayMap<>();
        data.put("id", comment.getId());
        loading();
        HttpClient.post(this, ApiUrls.commentDelUrl, data, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtil.toastShortMessage(message);
            }

            @Override
            public void onSuccess(@NotNull JSONObject response, @NotNull String msg, Map<String, Object> headers) {
                hideLoading();
                adapter.remove(comment);
            }
        });
    }

    public final void toggleLike(final View view) {
        final CommentMdtEntity comment = adapter.getItem(position);
        ArrayMap<String, Object> data = new ArrayMap<>();
        data.put("id", comment.getId());
        // Sends the wanted state: "0" when the comment is currently liked and "1" otherwise.
        data.put("type", comment.getIsLikes() == 1 ? "0" : "1");
        loading();
        HttpClient.post(this, contentType == 0 ? ApiUrls.commentVoteUrl : ApiUrls.dommCommentVoteUrl, data, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtil.toastShortMessage(message);
            }

            @Override
            public void onSuccess(@NotNull JSONObject response, @NotNull String msg, Map<String, Object> headers) {
                hideLoading();
                // The local state flips only after the server succeeds. For example, isLikes 1
                // with 5 likes becomes 0 with 4, and isLikes 0 with 5 likes becomes 1 with 6.
                if (comment.getIsLikes() == 1) {
                    comment.setIsLikes(0);
                    comment.setLikesCount(comment.getLikesCount() - 1);
                } else {
                    comment.setIsLikes(1);
                    comment.setLikesCount(comment.getLikesCount() + 1);
                }
                // Only the tapped TextView is refreshed; the whole row is not rebound.
                adapter.bindLikes((TextView) view, comment);
            }
        });
    }

    public void scrollToTop() {
        LinearLayoutManager manager = (LinearLayoutManager) rvRecycle.getLayoutManager();
        if (manager == null) {
            return;
        }
        // Scrolls to adapter position 1, or to 0 when position 1 is already first and fully
        // visible. If the first visible item is 12, one call goes to 1, and a second call from
        // there goes to 0.
        int position = manager.findFirstVisibleItemPosition();
        int targetPos = 1;
        if (position == 1 && manager.findFirstCompletelyVisibleItemPosition() == 1) {
            targetPos = 0;
        }
        // One scroller is created lazily and reused, with only its target changed on each call.
        if (smoothScroller == null) {
            smoothScroller = new NoSnapScroller(mActivity);
        }
        smoothScroller.setTargetPosition(targetPos);
        manager.startSmoothScroll(smoothScroller);
    }

    public void setHeaderView(@NotNull View headerView) {
        // Kept so initRecyclerView can add it later and so onActivityResult can offset positions
        // by one.
        this.headerView = headerView;
        if (adapter != null) {
            adapter.addHeaderView(headerView);
        }
    }

    public final void showDeletePopup() {
        if (delPopup == null) {
            // The popup is built once, and its confirm callback deletes the item at position.
            delPopup = new PopCommentDel(mActivity, this::onDeleteConfirm);
        }
        delPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void onDeleteConfirm(int requestCode, Object object, String[] event) {
        deleteComment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only results from the reply screen opened with 2455 are handled.
            if (2455 == requestCode) {
                // position is checked against the current list size and the returned commentId
                // must match, because the list may have changed while the reply screen was open.
                if (position < adapter.getData().size() && data != null) {
                    if (TextUtils.equals(adapter.getData().get(position).getId(), data.getStringExtra("commentId"))) {
                        CommentMdtEntity entity = adapter.getData().get(position);
                        // -1 means no like state came back, so the like fields are left unchanged.
                        int isLikes = data.getIntExtra("isLikes", -1);
                        if (isLikes != -1) {
                            entity.setIsLikes(isLikes);
                            entity.setLikesCount(data.getIntExtra("likesCount", 0));
                        }
                        List subList = (List) data.getSerializableExtra("subList");
                        // An absent or empty reply list does not overwrite the existing replies.
                        if (subList != null && !subList.isEmpty()) {
                            entity.setSubList(subList);
                        }
                        // Adds one when a header exists, turning the data index into the adapter
                        // position; with a header, index 3 redraws row 4.
                        adapter.notifyItemChanged(headerView == null ? position : position + 1);
                    }
                }
            }
        }
    }
}
