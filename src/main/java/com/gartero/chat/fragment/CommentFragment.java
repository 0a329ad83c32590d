/*
 * Shows a paged, sortable list of comments for one linked item and lets the viewer open replies,
 * like a comment or delete it. initData reads the link and author from the arguments.
 * initRecyclerView then builds the adapter and a PagingHelper that fetches pages through buildUrl
 * and parseList, sending orderBy as the sort. Click handlers store the tapped index in the shared
 * position field, which deleteComment, toggleLike and onActivityResult read afterwards. Comments
 * whose uuid starts with "p@" ignore taps and long presses, and a successful delete posts a
 * CommentEvent on the default EventBus.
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
import com.gartero.chat.activity.friend.CommentListDialogActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.adapter.CommentAdapter;
import com.gartero.chat.app.partial.BaseFragment2;
import com.gartero.chat.entity.CommentEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.event.CommentEvent;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.PagingHelper;
import com.gartero.chat.utils.NoSnapScroller;
import com.gartero.chat.widget.pop.PopCommentDel;
import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;

import api.ApiUrls;

public class CommentFragment extends BaseFragment2 implements PagingHelper.LoadMoreDataSource {

    @BindView(R.id.rv_recycle)
    public RecyclerView rvRecycle;

    /**
     * Created in initRecyclerView, so getAdapter returns null before initData runs.
     */
    public CommentAdapter adapter;
    public String linkId;
    /** 排序方式，作为 orderby 参数提交 */
    public int orderBy = 1;
    public boolean isAuthor = false;
    public String authorId;
    public View headerView;
    /**
     * Built in initRecyclerView; before that, refresh does nothing.
     */
    public PagingHelper<CommentEntity, CommentAdapter> loadMoreHelper;
    /**
     * Data index of the last item acted on, set by the click handlers before deleteComment or
     * toggleLike reads it.
     */
    public int position = 0;
    public NoSnapScroller smoothScroller;
    public PopCommentDel delPopup;
    /**
     * Called only at the end of initRecyclerView, so a listener must be set before the view is
     * initialised to be notified.
     */
    public OnDataChangedListener dataChangedListener;

    public static CommentFragment newInstance(int type) {
        return newInstanceWithLink(type, null, null);
    }

    /**
     * linkId and authorId may be null, as newInstance passes them, and initData reads them back
     * under the same keys.
     */
    public static CommentFragment newInstanceWithLink(int type, String linkId, String authorId) {
        CommentFragment instance = new CommentFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("linkId", linkId);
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
        if (getArguments() != null) {
            linkId = getArguments().getString("linkId");
            authorId = getArguments().getString("authorId");
            // isAuthor lets the current user delete any comment on long press, not only their own.
            isAuthor = TextUtils.equals(authorId, UserInfo.getInstance().getUuid());
        }
        initRecyclerView();
    }

    /**
     * Sorts by orderBy (1 by time, 2 by popularity) and reloads from the first page.
     */
    public void changeSort(int orderBy) {
        // Unlike setOrderBy, this reloads even when the order is unchanged.
        this.orderBy = orderBy;
        refresh();
    }

    @Override
    public void refresh() {
        if (loadMoreHelper != null) {
            // Reloading starts again from the first page, and buildUrl picks up the current
            // orderBy.
            loadMoreHelper.reload();
        }
    }

    public final void initRecyclerView() {
        rvRecycle.setLayoutManager(new CustomLinearLayoutManager(mActivity));
        // The adapter starts with an empty list and receives authorId, which may be null.
        adapter = new CommentAdapter(new ArrayList<>(), mActivity, authorId);
        // A header set before the view existed is attached here; one set later is attached in
        // setHeaderView.
        if (headerView != null) {
            adapter.addHeaderView(headerView);
        }
        adapter.addChildClickViewIds(com.gartero.chat.R.id.tv_topic_reply_open, com.gartero.chat.R.id.item_praise,
                com.gartero.chat.R.id.tv_reply_do, com.gartero.chat.R.id.iv_avatar_item);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
        rvRecycle.setAdapter(adapter);
        // Paging is set up unconditionally, so every instance loads through buildUrl and
        // parseList.
        loadMoreHelper = new PagingHelper<>(adapter, rvRecycle, this
                , 13, 1, 10, true, -1, null, null);
        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged();
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommentEntity curItem = this.adapter.getItem(position);
        // Entries whose uuid starts with "p@" take no child click and leave position unchanged.
        if (curItem.getUuid().startsWith("p@")) {
            return;
        }
        // Set before the switch so that toggleLike reads the tapped item.
        this.position = position;
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_avatar_item:
                startActivity(new Intent(mActivity, FriendCircleV2Activity.class)
                        .putExtra("uuid", curItem.getUuid()));
                break;
            case com.gartero.chat.R.id.tv_reply_do:
            case com.gartero.chat.R.id.tv_topic_reply_open:
                // Replies open only when the real-name check returns true, and request code 1
                // routes the result back to onActivityResult.
                if (ChatUiUtils.ensureRealNameAuth(mActivity)) {
                    startActivityForResult(new Intent(mActivity, CommentListDialogActivity.class)
                            .putExtra("entity", curItem)
                            .putExtra("issuer", isAuthor)
                            .putExtra("authorId", authorId), 1);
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
        // "p@" entries consume the long press without a popup, even for the author.
        if (this.adapter.getItem(position).getUuid().startsWith("p@")) {
            return true;
        }
        // Only the content's author or the comment's writer gets the delete popup.
        if (isAuthor || TextUtils.equals(this.adapter.getItem(position).getUuid(), UserInfo.getInstance().getUuid())) {
            this.position = position;
            showDeletePopup();
        }
        return true;
    }

    @NotNull
    @Override
    public List<CommentEntity> parseList(@NotNull JSONObject data) throws JSONException {
        // Comments are read from the "commentList" key; getString throws JSONException when that
        // key is absent.
        return JsonUtils.fromJsonList(data.getString("commentList"), CommentEntity.class);
    }

    @Override
    @NotNull
    public String buildUrl(@NotNull ArrayMap<String, Object> query) {
        // newsId carries linkId and orderby carries the current sort; after changeSort(2), for
        // example, orderby is 2.
        query.put("newsId", linkId);
        query.put("orderby", orderBy);
        return ApiUrls.cycleListCommentsUrl;
    }

    public RecyclerView getRecyclerView() {
        return rvRecycle;
    }

    public CommentAdapter getAdapter() {
        return adapter;
    }

    public final void deleteComment() {
        // The comment is captured first, so on success that same object is removed even if
        // position changes in the meantime.
        CommentEntity comment = adapter.getItem(position);
        ArrayMap<String, Object> data = new ArrayMap<>();
        data.put("id", comment.getId());
        loading();
        HttpClient.post(this, ApiUrls.healthnoDelCommentUrl, data, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtil.toastShortMessage(message);
            }

            @Override
            public void onSuccess(@NotNull JSONObject response, @NotNull String msg, Map<String, Object> headers) {
                hideLoading();
                adapter.remove(comment);
                // Tells subscribers that a comment under this newsId was deleted; the second
                // argument is passed as 0.
                EventBus.getDefault().post(new CommentEvent(comment.getNewsId(), 0));
            }
        });
    }

    public final void toggleLike(final View view) {
        final CommentEntity comment = adapter.getItem(position);
        ArrayMap<String, Object> data = new ArrayMap<>();
        // Only the comment id is sent and no wanted state is named; the local flip below follows
        // the current isLikes.
        data.put("commentId", comment.getId());
        loading();
        HttpClient.post(this, ApiUrls.cycleLikeCommentsUrl, data, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtil.toastShortMessage(message);
            }

            @Override
            public void onSuccess(@NotNull JSONObject response, @NotNull String msg, Map<String, Object> headers) {
                hideLoading();
                // After success, isLikes 1 with 3 likes becomes 0 with 2, and isLikes 0 with 3
                // likes becomes 1 with 4.
                if (comment.getIsLikes() == 1) {
                    comment.setIsLikes(0);
                    comment.setLikesCount(comment.getLikesCount() - 1);
                } else {
                    comment.setIsLikes(1);
                    comment.setLikesCount(comment.getLikesCount() + 1);
                }
                adapter.updateLikeView((TextView) view, comment);
            }
        });
    }

    public void scrollToTop() {
        LinearLayoutManager manager = (LinearLayoutManager) rvRecycle.getLayoutManager();
        if (manager == null) {
            return;
        }
        // Targets adapter position 1, or 0 when position 1 is already first and fully visible, so
        // repeated calls move from 1 to 0.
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
        this.headerView = headerView;
        // Adds the header immediately when the adapter exists; otherwise initRecyclerView attaches
        // the stored view.
        if (adapter != null) {
            adapter.addHeaderView(headerView);
        }
    }

    public void setDataChangedListener(OnDataChangedListener listener) {
        this.dataChangedListener = listener;
    }

    public void setOrderBy(int orderBy) {
        // Setting the same order again returns early, so no reload happens.
        if (this.orderBy == orderBy) {
            return;
        }
        this.orderBy = orderBy;
        refresh();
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
            // Request code 1 is the reply screen started from onItemChildClick.
            if (1 == requestCode) {
                // position must be above 0 and inside the list, and the returned commentId must
                // match, before likes are copied; a missing isLikes or likesCount extra becomes 0.
                if (position > 0 && position < adapter.getData().size() && data != null) {
                    if (TextUtils.equals(adapter.getData().get(position).getId(), data.getStringExtra("commentId"))) {
                        adapter.getData().get(position).setIsLikes(data.getIntExtra("isLikes", 0));
                        adapter.getData().get(position).setLikesCount(data.getIntExtra("likesCount", 0));
                        // Adds one when a header exists to turn the data index into the adapter
                        // position.
                        adapter.notifyItemChanged(headerView == null ? position : position + 1);
                    }
                }
                // Reloads the whole list on every OK result for request code 1, even when no item
                // matched.
                refresh();
            }
        }
    }

    /**
     * Implemented by a host that needs to know when the list view has been set up.
     */
    public interface OnDataChangedListener {
        void onDataChanged();
    }
}
