/*
 * Shows a patient consultation card for video consultations. It has patient details, a
 * visited-hospital section with an optional diagnosis, the illness description, an image grid, a
 * list of cloud videos and a list of files. Each list comes from a JSON string in the message, and
 * its header and list are hidden when the string is empty or parses to no items. Tapping a file
 * asks for a permission first. The file then opens from a local path, from an earlier download, or
 * from a new download. The existence check and downFile both find that download with
 * cacheFileName, so the two must build the same name.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.PatientConsultInfoForVideoMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PatientConsultInfoForVideoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper;

import androidx.annotation.NonNull;

import app.adapter4.NoticeFileAdapter;
import app.image.ImageAdapter;
import app.adapter4.VideoAdapter;

import app.clinic.ContentNode;
import app.clinic.FileEntity;
import app.clinic.VideoEntity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import json.AppUtils;
import json.HttpUtils;
import json.JsonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class PatientConsultInfoMessageForVideoHolder extends MessageContentHolder {

    private TextView tv_base_info;
    private TextView tv_illness;
    private TextView tv_time_ill;
    private TextView tv_check_hosp;
    private TextView tv_medicine_condition;
    private TextView tv_check_health;

    private TextView tv_imgs;
    private RecyclerView rv_image;

    private TextView tv_treat_info;
    private TextView tv_diagnosis_disease;


    private TextView tv_cloud_media;
    private RecyclerView rv_cloud_media;

    private TextView tv_pdf;
    private RecyclerView rv_pdf;

    public PatientConsultInfoMessageForVideoHolder(View itemView) {
        super(itemView);
        tv_base_info = itemView.findViewById(R.id.tv_base_info);
        tv_illness = itemView.findViewById(R.id.tv_illness);
        tv_time_ill = itemView.findViewById(R.id.tv_time_ill);
        tv_check_hosp = itemView.findViewById(R.id.tv_check_hosp);
        tv_medicine_condition = itemView.findViewById(R.id.tv_medicine_condition);
        tv_check_health = itemView.findViewById(R.id.tv_check_health);
        tv_imgs = itemView.findViewById(R.id.tv_imgs);
        rv_image = itemView.findViewById(R.id.rv_image_im);

        tv_treat_info = itemView.findViewById(R.id.tv_treat_info);
        tv_diagnosis_disease = itemView.findViewById(R.id.tv_diagnosis_disease);

        tv_cloud_media = itemView.findViewById(R.id.tv_cloud_media);
        rv_cloud_media = itemView.findViewById(R.id.rv_cloud_media);

        tv_pdf = itemView.findViewById(R.id.tv_pdf);
        rv_pdf = itemView.findViewById(R.id.rv_pdf);

    }

    /**
     * Downloads from the file's path, or from its OSS URL when the path is empty. The file goes
     * into HttpUtils' download directory under the cacheFileName name, so a later tap can find the
     * copy. Only success is handled: once the body arrives, it is opened with the given context.
     */
    private static void downFile(FileEntity file,Context context) {
        String url = TextUtils.isEmpty(file.getPath()) ? file.getOssUrl() : file.getPath();
        HttpUtils.downloadFile(ServiceInitializer.getAppContext(),url, HttpUtils.getDownloadDir(ServiceInitializer.getAppContext()), cacheFileName(url, file.getName()), new FileCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                AppUtils.openFile(context, response.body());
            }
        });
    }

    /**
     * Builds the cache name as the hex hash of the URL, "_", and the base file name. A name of
     * "C:\docs\report.pdf" gives "<hex of url.hashCode()>_report.pdf", so files with the same name
     * from different URLs get different cache names. A null name gives null.
     */
    private static String cacheFileName(String url, String name) {
        String base = baseFileName(name);
        return base == null ? null : Integer.toHexString(url.hashCode()) + "_" + base;
    }

    /**
     * Turning backslashes into slashes lets File.getName remove Windows-style folders as well as
     * '/' ones. So "a\b\c.pdf" becomes "c.pdf". The names "." and ".." become "_", so the result
     * is never a reference to the current or parent directory.
     */
    private static String baseFileName(String name) {
        if (name == null) {
            return null;
        }
        String base = new File(name.replace('\\', '/')).getName();
        if (base.equals(".") || base.equals("..")) {
            return "_";
        }
        return base;
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_consult_info;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
        if (msg instanceof PatientConsultInfoForVideoMessageBean) {
            final PatientConsultInfoForVideoMessage message = ((PatientConsultInfoForVideoMessageBean) msg).getMsg();

            // setText resets the label before the appends, so reused views don't collect text from
            // earlier binds. Each non-empty field is added in dark blue, and sex and age get a
            // leading ", ".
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
            // Only the exact string "1" picks the visited branch. TextUtils.equals accepts null,
            // so a missing isjz falls to the not-visited text.
            if (TextUtils.equals("1", message.isjz)) {
                tv_treat_info.setText("就诊情况：");
                tv_treat_info.append(AppUtils.getColoredText("到医院就诊过", Color.parseColor("#011341")));
                tv_treat_info.setVisibility(View.VISIBLE);

                // The diagnosis label is shown even when zdjb is empty. In that case only the
                // label appears.
                tv_diagnosis_disease.setText("诊断疾病：");
                if(!TextUtils.isEmpty(message.zdjb)){
                    tv_diagnosis_disease.append(AppUtils.getColoredText(message.zdjb, Color.parseColor("#011341")));
                }
                tv_diagnosis_disease.setVisibility(View.VISIBLE);
            } else {
                tv_treat_info.setText("就诊情况：");
                tv_treat_info.append(AppUtils.getColoredText("未去医院就诊过", Color.parseColor("#011341")));
                tv_treat_info.setVisibility(View.VISIBLE);
                // With no hospital visit the diagnosis row is hidden, so an earlier bind's
                // diagnosis does not stay on screen.
                tv_diagnosis_disease.setVisibility(View.GONE);
            }


            tv_illness.setText("病情描述：");
            tv_illness.append(AppUtils.getColoredText(message.introduce, Color.parseColor("#011341")));

            List<String> imgs = JsonUtils.fromJsonList(message.bqImg, String.class);
            if (imgs.size() > 0) {
                rv_image.setVisibility(View.VISIBLE);
                tv_imgs.setVisibility(View.VISIBLE);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(ServiceInitializer.getAppContext(), 4);
                rv_image.setLayoutManager(gridLayoutManager);
                // The adapter and its four-column grid are rebuilt on every bind from this
                // message's URL list.
                ImageAdapter picAdapter = new ImageAdapter(ServiceInitializer.getAppContext(), imgs, 0);
                rv_image.setAdapter(picAdapter);

                // Preview screen expects content nodes rather than plain urls
                List<ContentNode> contentNodes = new ArrayList<>(imgs.size());
                // One preview node per URL, in order, so the tapped grid position also points into
                // contentNodes.
                for (String url : imgs) {
                    ContentNode contentNode = new ContentNode();
                    contentNode.setImgUrl(url);
                    contentNodes.add(contentNode);
                }
                picAdapter.setOnItemClickListener((adapter, view, position1) -> {
                    Bundle bundle = new Bundle();
                    // contentNodes is an ArrayList, so the Serializable cast succeeds. "position"
                    // picks the first image the preview shows.
                    bundle.putSerializable("list", (Serializable) contentNodes);
                    bundle.putInt("position", position1);
                    TUICore.startActivity("PicturePreviewV2Activity", bundle);
                });
            } else {
                // With no images, both the header and the grid are hidden.
                rv_image.setVisibility(View.GONE);
                tv_imgs.setVisibility(View.GONE);
            }

            // A null or empty videoList hides the video section without parsing. A string that
            // parses to an empty list hides it as well.
            if(!TextUtils.isEmpty(message.videoList)){
                List<VideoEntity> videoEntity = JsonUtils.fromJsonList(message.videoList, VideoEntity.class);
                if(videoEntity.isEmpty()){
                    tv_cloud_media.setVisibility(View.GONE);
                    rv_cloud_media.setVisibility(View.GONE);
                }else {
                    tv_cloud_media.setVisibility(View.VISIBLE);
                    rv_cloud_media.setVisibility(View.VISIBLE);

                    VideoAdapter videoAdapter = new VideoAdapter(ServiceInitializer.getAppContext(),videoEntity);
                    // The videos are shown one below another using CustomLinearLayoutManager. The
                    // adapter is replaced on every bind.
                    rv_cloud_media.setLayoutManager(new CustomLinearLayoutManager(ServiceInitializer.getAppContext()));
                    rv_cloud_media.setAdapter(videoAdapter);
                    // The child click listener below only fires for view ids registered here, so
                    // the copy button has to be added first.
                    videoAdapter.addChildClickViewIds(R.id.tv_copy);
                    videoAdapter.setOnItemChildClickListener((baseQuickAdapter, view, pos) -> {
                        if(R.id.tv_copy == view.getId()){
                            // Copies the tapped video's remark to the clipboard rather than its
                            // path.
                            AppUtils.copyToClipboard(ServiceInitializer.getAppContext(), videoAdapter.getItem(pos).getRemark());
                        }
                    });
                    videoAdapter.setOnItemClickListener((adapter, view, position1) -> {
                        Bundle bundle = new Bundle();
                        // Tapping anywhere else on a video row opens its path in the web view
                        // screen.
                        bundle.putString("url", videoAdapter.getItem(position1).getPath());
                        TUICore.startActivity("MyWebViewActivity", bundle);
                    });
                }
            }else{
                tv_cloud_media.setVisibility(View.GONE);
                rv_cloud_media.setVisibility(View.GONE);
            }

            // The file section follows the same rules as the video section: empty string or empty
            // parsed list hides both header and list.
            if(!TextUtils.isEmpty(message.fileList)){
                List<FileEntity> fileEntity = JsonUtils.fromJsonList(message.fileList, FileEntity.class);
                if(fileEntity.isEmpty()){
                    tv_pdf.setVisibility(View.GONE);
                    rv_pdf.setVisibility(View.GONE);
                }else {
                    tv_pdf.setVisibility(View.VISIBLE);
                    rv_pdf.setVisibility(View.VISIBLE);

                    NoticeFileAdapter pdfAdapter = new NoticeFileAdapter(ServiceInitializer.getAppContext(),fileEntity, false);
                    rv_pdf.setLayoutManager(new CustomLinearLayoutManager(ServiceInitializer.getAppContext()));
                    rv_pdf.setAdapter(pdfAdapter);
                    pdfAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int pos) {
                            // The tapped entry is read before the permission request, and the
                            // callback below uses it.
                            FileEntity file = pdfAdapter.getItem(pos);
                            try {
                                // Opening waits until the permission is granted. A denial does
                                // nothing, and any exception thrown while asking is printed and
                                // not passed on.
                                PermissionHelper.requestPermission(3, new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        // The path is chosen as in downFile, path first and OSS
                                        // URL second, so the cache name worked out here matches
                                        // the file a download writes.
                                        String url = TextUtils.isEmpty(file.getPath()) ? file.getOssUrl() : file.getPath();
                                        // Anything not starting with "http" is taken as a local
                                        // path and opened directly, for example "/storage/x.pdf".
                                        if (!url.startsWith("http")) {
                                            AppUtils.openFile(ServiceInitializer.getAppContext(), new File(url));
                                        } else {
                                            // Reuse a previously downloaded copy if there is one
                                            File fileExisted = AppUtils.getDownloadFile(File.separator + cacheFileName(url, file.getName()));
                                            // An earlier download with the same cache name is
                                            // opened directly. Otherwise downFile fetches the file
                                            // and opens it when the download succeeds.
                                            if (fileExisted.exists()) {
                                                AppUtils.openFile(ServiceInitializer.getAppContext(), fileExisted);
                                            } else {
                                                downFile(file, ServiceInitializer.getAppContext());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onDenied() {
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }else{
                tv_pdf.setVisibility(View.GONE);
                rv_pdf.setVisibility(View.GONE);
            }

            // The button sends this message's patient number and order id to the health-check
            // screen.
            tv_check_health.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("patNo", message.pat_no);
                bundle.putString("orderNo", message.orderId);
                TUICore.startActivity("FenraLiaV2Activity", bundle);
            });

        }
    }
}
