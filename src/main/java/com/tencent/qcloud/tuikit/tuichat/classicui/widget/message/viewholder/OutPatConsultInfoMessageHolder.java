/*
 * Shows an outpatient consultation summary card. It has patient details and an illness
 * description, each added as colored text after a fixed label, an optional four-column image grid,
 * and a button that opens a health-check screen. The image URLs arrive in bqImg as a JSON array
 * string. If they parse to a non-empty list, the grid and its header appear, and tapping an image
 * opens a preview at that image. Otherwise both are hidden. The patient number and order id from
 * the message are passed on when the button is tapped.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.OutPatConsultInfoMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.OutPatConsultInfoMessageBean;

import app.image.ImageAdapter;

import app.clinic.ContentNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import json.AppUtils;
import json.JsonUtils;

public class OutPatConsultInfoMessageHolder extends MessageContentHolder {

    private TextView tv_base_info;
    private TextView tv_illness;
    private TextView tv_time_ill;
    private TextView tv_check_hosp;
    private TextView tv_medicine_condition;
    private TextView tv_check_health;

    private TextView tv_imgs;
    private RecyclerView rv_image;

    public OutPatConsultInfoMessageHolder(View itemView) {
        super(itemView);
        rv_image = itemView.findViewById(R.id.rv_image);
        tv_base_info = itemView.findViewById(R.id.tv_base_info);
        tv_illness = itemView.findViewById(R.id.tv_illness);
        tv_time_ill = itemView.findViewById(R.id.tv_time_ill);
        tv_check_hosp = itemView.findViewById(R.id.tv_check_hosp);
        tv_medicine_condition = itemView.findViewById(R.id.tv_medicine_condition);
        tv_check_health = itemView.findViewById(R.id.tv_check_health);
        tv_imgs = itemView.findViewById(R.id.tv_imgs);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_outpat_consult_info;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
        if (msg instanceof OutPatConsultInfoMessageBean) {
            final OutPatConsultInfoMessage message = ((OutPatConsultInfoMessageBean) msg).getMsg();

            // setText resets the label so the appends below don't add to text from an earlier
            // bind. Each non-empty field is appended in dark blue, and sex and age get a leading
            // ", ". So an empty name, sex "M" and age "30" give label + ", M, 30".
            tv_base_info.setText("患者信息：");
            if (!TextUtils.isEmpty(message.patName)) {
                tv_base_info.append(AppUtils.getColoredText(message.patName, Color.parseColor("#011341")));
            }
            if(!TextUtils.isEmpty(message.sex)){
                tv_base_info.append(AppUtils.getColoredText(", "+message.sex, Color.parseColor("#011341")));
            }
            if(!TextUtils.isEmpty(message.age)){
                tv_base_info.append(AppUtils.getColoredText(", "+message.age, Color.parseColor("#011341")));
            }

            tv_illness.setText("病情描述：");
            // The illness description is appended without an emptiness check, unlike the fields
            // above.
            tv_illness.append(AppUtils.getColoredText(message.introduce, Color.parseColor("#011341")));

            List<String> imgs = JsonUtils.fromJsonList(message.bqImg, String.class);
            if (imgs.size() > 0) {
                rv_image.setVisibility(View.VISIBLE);
                tv_imgs.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are made on every bind, so the grid always
                // shows this message's list with four images per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(ServiceInitializer.getAppContext(), 4);
                rv_image.setLayoutManager(gridLayoutManager);
                ImageAdapter picAdapter = new ImageAdapter(ServiceInitializer.getAppContext(), imgs, 0);
                rv_image.setAdapter(picAdapter);

                // Preview screen expects content nodes rather than plain urls
                List<ContentNode> contentNodes = new ArrayList<>(imgs.size());
                // One node is built per URL in the same order, so the adapter position passed to
                // the preview points at the tapped image.
                for (String url : imgs) {
                    ContentNode contentNode = new ContentNode();
                    contentNode.setImgUrl(url);
                    contentNodes.add(contentNode);
                }
                picAdapter.setOnItemClickListener((adapter, view, position1) -> {
                    Bundle bundle = new Bundle();
                    // contentNodes is an ArrayList, which implements Serializable, so the cast
                    // succeeds. "position" tells the preview which image to show first.
                    bundle.putSerializable("list", (Serializable) contentNodes);
                    bundle.putInt("position", position1);
                    TUICore.startActivity("PicturePreviewV2Activity", bundle);
                });
            } else {
                // Both views are hidden together so the image header never appears without its
                // grid.
                rv_image.setVisibility(View.GONE);
                tv_imgs.setVisibility(View.GONE);
            }


            // The lambda captures this bind's message, so each tap sends the ids of the message
            // now shown.
            tv_check_health.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("patNo", message.pat_no);
                bundle.putString("orderNo", message.orderId);
                TUICore.startActivity("FenraLiaV2Activity", bundle);
            });

        }
    }
}
