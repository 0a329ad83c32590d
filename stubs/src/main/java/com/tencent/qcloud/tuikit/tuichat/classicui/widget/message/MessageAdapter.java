// Stand-in for TUIKit TUIChat: the adapter of a chat's messages; each bean gets the row holder registered for its class.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.timcommon.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ImageMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<TUIMessageBean> dataSource = new ArrayList<>();
    private final List<Class<? extends MessageBaseHolder>> holderTypes = new ArrayList<>();
    private final Set<String> checkedIds = new HashSet<>();
    private OnItemClickListener onItemClickListener;
    private boolean showMultiSelectCheckBox;
    private boolean mdtSummary;

    public void setDataSource(List<TUIMessageBean> list) {
        if (list != dataSource) {
            dataSource.clear();
            if (list != null) dataSource.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<TUIMessageBean> getDataSource() { return dataSource; }

    public TUIMessageBean getItem(int position) {
        return position >= 0 && position < dataSource.size() ? dataSource.get(position) : null;
    }

    @Override
    public int getItemCount() { return dataSource.size(); }

    private Class<? extends MessageBaseHolder> holderClass(TUIMessageBean bean) {
        Class<? extends MessageBaseHolder> cls = TUIChatService.getViewHolderClass(bean.getClass());
        if (cls != null) return cls;
        return bean instanceof ImageMessageBean ? ImageMessageHolder.class : TextMessageHolder.class;
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MessageBaseHolder> cls = holderClass(dataSource.get(position));
        int type = holderTypes.indexOf(cls);
        if (type < 0) {
            holderTypes.add(cls);
            type = holderTypes.size() - 1;
        }
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = MessageBaseHolder.createItemView(parent.getContext());
        try {
            return holderTypes.get(viewType).getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException | RuntimeException e) {
            TUIChatLog.e("MessageAdapter", "row " + holderTypes.get(viewType) + " failed: " + e);
            return new TextMessageHolder(MessageBaseHolder.createItemView(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof MessageBaseHolder)) return;
        final TUIMessageBean bean = dataSource.get(position);
        MessageBaseHolder h = (MessageBaseHolder) holder;
        h.setOnItemClickListener(onItemClickListener);
        h.isMultiSelectMode = showMultiSelectCheckBox;
        h.layoutViews(bean, position);
        h.mMutiSelectCheckBox.setOnCheckedChangeListener(null);
        h.mMutiSelectCheckBox.setChecked(checkedIds.contains(bean.getId()));
        h.mMutiSelectCheckBox.setOnCheckedChangeListener((b, checked) -> setItemChecked(bean.getId(), checked));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() { return onItemClickListener; }

    public void setShowMultiSelectCheckBox(boolean show) {
        this.showMultiSelectCheckBox = show;
        if (!show) checkedIds.clear();
        notifyDataSetChanged();
    }

    public boolean isShowMultiSelectCheckBox() { return showMultiSelectCheckBox; }

    /** Marks the list as picking messages for an MDT summary. */
    public void setMdtSummary(boolean mdtSummary) { this.mdtSummary = mdtSummary; }

    public boolean isMdtSummary() { return mdtSummary; }

    public void setItemChecked(String msgId, boolean checked) {
        if (msgId == null) return;
        if (checked) checkedIds.add(msgId);
        else checkedIds.remove(msgId);
    }

    /** The checked messages in list order; null when none is checked. */
    public List<TUIMessageBean> getSelectedItem() {
        List<TUIMessageBean> list = new ArrayList<>();
        for (TUIMessageBean bean : dataSource) {
            if (checkedIds.contains(bean.getId())) list.add(bean);
        }
        return list.isEmpty() ? null : list;
    }
}
