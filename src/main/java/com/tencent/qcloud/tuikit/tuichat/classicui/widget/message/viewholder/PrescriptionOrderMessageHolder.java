/*
 * Binds a prescription order message: the patient name with sex and age in parentheses, the
 * diagnosed disease, and the drug list parsed from JSON into a TabItem adapter. Tapping the bubble
 * or the detail text opens the same prescription detail screen with the prescription id and the
 * chat's group id.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import com.gartero.chat.adapter.TabItem;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clinic.DrugItem;

import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.PrescriptionOrderMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PrescriptionOrderMessageBean;

import java.util.List;

import json.AppUtils;
import json.JsonUtils;

public class PrescriptionOrderMessageHolder extends MessageContentHolder {
    private TextView tv_base_info;
    private TextView tv_pre_detail;
    private TextView tv_diagnosis_disease;
    private RecyclerView rv_rp;

    public PrescriptionOrderMessageHolder(View itemView) {
        super(itemView);
        tv_base_info = itemView.findViewById(R.id.tv_base_info);
        tv_pre_detail = itemView.findViewById(R.id.tv_pre_detail);
        tv_diagnosis_disease = itemView.findViewById(R.id.tv_diagnosis_disease);
        rv_rp = itemView.findViewById(R.id.rv_rp);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_prescription_order;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The bubble background is cleared before the type check, so it also applies to a message
        // of another bean type.
        msgArea.setBackgroundColor(Color.TRANSPARENT);
        if (msg instanceof PrescriptionOrderMessageBean) {
            PrescriptionOrderMessage message = ((PrescriptionOrderMessageBean) msg).getMsg();
            tv_base_info.setText(message.info.getPatName());

            // The suffix is built separately and appended after the name. Sex "1" gives the first
            // label and any other value, null included, gives the second. The age text is added
            // after a space only when getAgeText returns something, so sex "1" with no age yields
            // just the sex label inside the parentheses.
            StringBuilder sb = new StringBuilder();
            sb.append("（");
            sb.append(TextUtils.equals("1", message.info.getSex()) ? "男" : "女");
            String humanAge = AppUtils.getAgeText(message.info.getRealAge(), message.info.getRealMonth());
            if (!TextUtils.isEmpty(humanAge)) {
                sb.append(" ").append(humanAge);
            }
            sb.append("）");

            tv_base_info.append(sb);

            tv_diagnosis_disease.setText(message.info.getDiseaseName());

            // An empty parsed list hides the drug list; otherwise a new adapter and layout manager
            // replace whatever an earlier bind set.
            List<DrugItem> list = JsonUtils.fromJsonList(message.info.getDrugInfo(), DrugItem.class);

            if (list.isEmpty()) {
                rv_rp.setVisibility(View.GONE);
            } else {
                TabItem rxAdapter = new TabItem(ServiceInitializer.getAppContext(), list);
                rv_rp.setLayoutManager(new CustomLinearLayoutManager(ServiceInitializer.getAppContext()));
                rv_rp.setAdapter(rxAdapter);
                rv_rp.setVisibility(View.VISIBLE);
            }

            // setClickable lets the whole content frame take taps; the id becomes a string through
            // + "" whatever its type, and this listener and the detail button's send identical
            // extras.
            msgContentFrame.setClickable(true);
            msgContentFrame.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("id", message.info.getId() + "");
                bundle.putString("groupId", msg.getGroupId());
                TUICore.startActivity("PrescriptionRecordDetailActivity", bundle);
            });

            tv_pre_detail.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("id", message.info.getId() + "");
                bundle.putString("groupId", msg.getGroupId());
                TUICore.startActivity("PrescriptionRecordDetailActivity", bundle);
            });
        }
    }
}
