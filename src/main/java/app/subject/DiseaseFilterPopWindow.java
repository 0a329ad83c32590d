/*
 * Shows a full-width popup where the user picks a disease by moving down a two-level subject list.
 * initUI finds the views, builds the subject adapter and fetches top-level subjects with pid "0".
 * Tapping a subject toggles it open and, the first time it opens, fetches its children using that
 * subject's id as pid. A tap on a child reaches onSecondLevelClickEvent, which posts the child's
 * id as subjectCode and lists the returned diseases. Picking a disease reports code 0 with the
 * entity and the prepended first subject reports code 1; both close the popup. majorList,
 * selectedPosition and parentId are shared between the adapter's click handler and the request
 * callbacks.
 */
package app.subject;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.contact.adapter.BaseExpandableAdapter;

import com.gartero.chat.R;
import com.gartero.chat.adapter.DiseaseAdapter;
import com.gartero.chat.entity.DiseaseEntity;
import com.gartero.chat.entity.MajorEntity;
import com.gartero.chat.event.OnSelectDiseaseEvent;
import com.gartero.chat.widget.pop.BasePopWindow;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.annotation.NonNull;

import app.contact.adapter.BaseItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import network.HttpClient;

import api.ApiUrls;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Implements OnSelectDiseaseEvent so the nested child adapters can send second-level taps back to
 * this popup.
 */
public class DiseaseFilterPopWindow extends BasePopWindow implements OnSelectDiseaseEvent {
    public RecyclerView subjectRecycler;
    public RecyclerView diseaseRecycler;
    /**
     * Index into majorList of the subject tapped last; onSecondLevelClickEvent and loadChildMajors
     * use it to find which subject's children are meant. It starts at 0, the prepended entry.
     */
    public int selectedPosition = 0;
    public int selectedChildPosition = 0;
    /**
     * Copy of selectedPosition taken at the start of each subject tap, used only to collapse the
     * subject that was expanded before.
     */
    public int lastPosition = 0;//前回の位置
    /**
     * Set from the tapped subject's id just before loadChildMajors reads it as the pid parameter.
     */
    public String parentId;
    /**
     * Null until loadMajors succeeds; after that, index 0 holds the prepended entry and the
     * server's subjects follow from index 1.
     */
    public List<MajorEntity> majorList;
    public MajorAdapter majorAdapter;
    public String selectedSubjectId;

    public DiseaseFilterPopWindow(FragmentActivity mActivity, PopCallBack mCallBack) {
        super(mActivity, mCallBack);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_filter_by_disease;
    }

    @Override
    public void initUI(View popView) {
        subjectRecycler = popView.findViewById(R.id.rv_subject);
        diseaseRecycler = popView.findViewById(R.id.rv_disease);
        // A tap on the blank area outside the lists closes the popup.
        popView.findViewById(R.id.v_blank).setOnClickListener(v -> dismiss());
        WindowManager wm = mActivity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        // getSize fills point with the display size in pixels, and its x becomes the popup width.
        display.getSize(point);
        setWidth(point.x);
        // setupRecyclerViews must run first: the loadMajors success callback calls
        // majorAdapter.setData, so the adapter has to exist before a response arrives.
        setupRecyclerViews();
        loadMajors();
    }

    @Override
    public void onSecondLevelClickEvent(int position) {
        selectedChildPosition = position;
        // The child index is resolved against the subject at selectedPosition, so that subject's
        // child list must already be loaded, which is the only way the child rows get shown.
        selectedSubjectId = majorList.get(selectedPosition).getChildList().get(selectedChildPosition).getId();
        requestDiseases();
    }

    public final void requestDiseases() {
        String url = ApiUrls.listDiseaseForNewUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("subjectCode", selectedSubjectId);
        HttpClient.post(mActivity, url, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject object, @NonNull String msg, Map<String, Object> params) throws JSONException {
                // Maps the "data" array to DiseaseEntity objects; showDiseases then builds a new
                // adapter that replaces whatever list was shown.
                List<DiseaseEntity> list = JsonUtils.fromJsonList(object.getJSONArray("data").toString(), DiseaseEntity.class);
                showDiseases(list);
            }

            @Override
            public void onFailure(String msg) {
                // On failure the disease list is emptied, so diseases from a previously chosen
                // subject are not left on screen.
                diseaseRecycler.setAdapter(null);
            }
        });
    }

    public final void loadMajors() {
        String url = ApiUrls.hospitalSubjectUrl;
        Map<String, Object> params = new HashMap<>();
        // Same endpoint as loadChildMajors; pid "0" asks for the top level instead of a parent's
        // children.
        params.put("pid", "0");
        HttpClient.post(mActivity, url, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject object, @NonNull String msg, Map<String, Object> params) throws JSONException {
                JSONArray data = object.getJSONObject("data").getJSONArray("subjectList");
                majorList = JsonUtils.fromJsonList(data.toString(), MajorEntity.class);
                /* 追加不限*/
                MajorEntity unlimited = new MajorEntity();
                unlimited.setName("不限");
                // Inserting at index 0 shifts every server subject down by one, and the click
                // handler treats position 0 as this entry.
                majorList.add(0, unlimited);
                majorAdapter.setData(majorList);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public int getMyAnimationStyle() {
        return R.style.pop_scale_alpha_anim;
    }

    public final void setupRecyclerViews() {
        diseaseRecycler.setLayoutManager(new CustomLinearLayoutManager(mActivity));
        subjectRecycler.setLayoutManager(new CustomLinearLayoutManager(mActivity));
        majorAdapter = new MajorAdapter(mActivity, this);
        subjectRecycler.setAdapter(majorAdapter);
    }

    public final void loadChildMajors(MajorViewHolder holder) {
        String url = ApiUrls.hospitalSubjectUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("pid", parentId);
        // Captured before the request so the response is stored on the subject that was tapped
        // when it started, even if selectedPosition changes meanwhile.
        final int requestPosition = selectedPosition;
        HttpClient.post(mActivity, url, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject object, @NonNull String msg, Map<String, Object> params) throws JSONException {
                JSONObject data = object.getJSONObject("data");
                JSONArray childList = data.getJSONArray("subjectList");
                List<MajorEntity> list = JsonUtils.fromJsonList(childList.toString(), MajorEntity.class);
                // An empty result hides the sub-list and leaves childList null, so opening the
                // same subject again sends the request again.
                if (list.size() > 0) {
                    holder.subList.setVisibility(View.VISIBLE);
                    /* 選択中の科に二次階層を設定 */
                    majorList.get(requestPosition).setChildList(list);
                } else {
                    holder.subList.setVisibility(View.GONE);
                }
                // Rebinding the row lets bindChildList build the child adapter from the list just
                // stored.
                majorAdapter.notifyItemChanged(requestPosition);
                scrollToExpandedMajor();
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Scrolls to the first subject whose isExpand is true; does nothing if the subjects have not
     * loaded or none is open.
     */
    public final void scrollToExpandedMajor() {
        if (majorList != null) {
            for (int i = 0; i < majorList.size(); i++) {
                if (majorList.get(i).isExpand()) {
                    subjectRecycler.smoothScrollToPosition(i);
                    break;
                }
            }
        }
    }

    public final void showDiseases(List<DiseaseEntity> diseases) {
        DiseaseAdapter adapter = new DiseaseAdapter(diseases, mActivity);
        diseaseRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
                // Single selection: only the tapped disease ends up selected and every other one
                // is cleared before the adapter is refreshed.
                for (int i = 0; i < diseases.size(); i++) {
                    if (i == position) {
                        diseases.get(i).setSelect(true);
                    } else {
                        diseases.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // Code 0 tells the caller a disease was chosen, unlike code 1, which the subject
                // click handler sends for the first entry.
                mCallBack.onConfirm(0, diseases.get(position));
                dismiss();
            }
        });
    }

    /**
     * Inner class, so its click handler reads and writes the popup's majorList, positions and
     * diseaseRecycler directly.
     */
    public class MajorAdapter extends BaseExpandableAdapter<BaseItem> {
        public Activity context;
        public OnSelectDiseaseEvent callback;

        public MajorAdapter(Activity context, OnSelectDiseaseEvent callback) {
            this.context = context;
            this.callback = callback;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only view type 0 is handled; it inflates the first-level subject row.
            switch (viewType) {
                case 0:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_guide_disease_first_level, parent, false);
                    return new MajorViewHolder(view);
            }
            return null;
        }

        @Override
        public void bindViewHolder(int type, BaseItem item, RecyclerView.ViewHolder holder) {
            // Read at bind time and captured by the click lambda below, so the handler uses the
            // position the row had when it was last bound.
            int position = holder.getLayoutPosition();
            switch (type) {
                case 0:
                    MajorEntity majorEntity = (MajorEntity) item;
                    MajorViewHolder majorViewHolder = (MajorViewHolder) holder;
                    majorViewHolder.nameText.setText(majorEntity.getName());
                    // The arrow and the divider both follow the item's expanded state.
                    majorViewHolder.icon.setImageResource(item.isExpand() ? R.drawable.ic_index_arrow_up : R.drawable.ic_index_arrow_down);
                    majorViewHolder.divider.setVisibility(item.isExpand() ? View.VISIBLE : View.GONE);
                    bindChildList(item, majorViewHolder);
                    majorViewHolder.itemView.setOnClickListener(v -> {
                        lastPosition = selectedPosition;
                        // When a different subject is tapped and the previous one is open, the
                        // previous one is closed, its children are deselected and its row is
                        // rebound.
                        if (lastPosition != position && majorList.get(lastPosition).isExpand()) {
                            //前回展開した科を閉じる
                            majorList.get(lastPosition).setOpen(false);
                            if (majorList.get(lastPosition).getChildList() != null && majorList.get(lastPosition).getChildList().size() > 0) {
                                for (MajorEntity major : majorList.get(lastPosition).getChildList()) {
                                    major.setSelect(false);
                                }
                            }
                            notifyItemChanged(lastPosition);
                        }

                        selectedPosition = position;
                        // Toggles this subject, so a second tap on an open subject closes it.
                        item.setOpen(!item.isExpand());
                        // Position 0 is the prepended entry: it clears the disease list, reports
                        // code 1 and closes without fetching children.
                        if (position == 0) {
                            diseaseRecycler.setAdapter(null);
                            notifyItemChanged(position);
                            mCallBack.onConfirm(1, majorEntity);
                            dismiss();
                            return;
                        }
                        parentId = majorEntity.getId();
                        // Children are fetched only on an expand where childList is still null;
                        // otherwise the cached list is reused, and a collapse or an empty list
                        // hides the sub-list.
                        if (item.isExpand() && majorEntity.getChildList() == null) {
                            loadChildMajors(majorViewHolder);
                        } else {
                            if (item.isExpand() && majorEntity.getChildList() != null && majorEntity.getChildList().size() > 0) {
                                majorViewHolder.subList.setVisibility(View.VISIBLE);
                                notifyItemChanged(position);
                                scrollToExpandedMajor();
                            } else {
                                majorViewHolder.subList.setVisibility(View.GONE);
                                notifyItemChanged(position);
                                scrollToExpandedMajor();
                            }
                        }
                    });
                    break;
            }
        }

        public final void bindChildList(BaseItem item, MajorViewHolder holder) {
            MajorEntity majorEntity = (MajorEntity) item;
            // The child list is shown only when it is non-empty and the subject is open; each bind
            // makes a new SecondSubjectAdapter whose callback is this popup.
            if (majorEntity.getChildList() != null && majorEntity.getChildList().size() > 0 && majorEntity.isExpand()) {
                holder.subList.setVisibility(View.VISIBLE);
                SecondSubjectAdapter childAdapter = new SecondSubjectAdapter(mActivity, majorEntity.getChildList(), item, holder, callback);
                holder.subList.setLayoutManager(new CustomLinearLayoutManager(mActivity));
                holder.subList.setAdapter(childAdapter);
            } else {
                holder.subList.setVisibility(View.GONE);
            }
        }
    }
}
