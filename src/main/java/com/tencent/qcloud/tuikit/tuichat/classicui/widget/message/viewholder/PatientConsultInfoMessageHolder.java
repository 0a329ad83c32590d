/*
 * Binds a patient consultation message into a chat bubble: patient details, whether the patient
 * was seen in hospital and with what diagnosis, the illness description, a four-column image grid,
 * a video list and a file list. The image, video and file lists arrive as JSON strings on the
 * message. They are parsed with JsonUtils and handed to new adapters on every bind, and each
 * section is hidden when its list is empty. Tapping a file asks for a permission, then either
 * posts a local path on EventBus at once or downloads the file through downFile and posts once the
 * download succeeds. cacheFileName and isInsideDir decide where downloads land and refuse names
 * that would resolve outside the download directory.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.adapter4.NoticeFileAdapter;
import app.image.ImageAdapter;
import app.adapter4.VideoAdapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clinic.ContentNode;
import app.clinic.EntityHolder;
import app.clinic.FileEntity;
import app.clinic.VideoEntity;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.PatientConsultInfoMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PatientConsultInfoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import json.AppUtils;
import json.HttpUtils;
import json.JsonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Views are found once in the constructor; layoutVariableViews fills them on each bind and
 * replaces their adapters and click listeners.
 */
public class PatientConsultInfoMessageHolder extends MessageContentHolder {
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

    public PatientConsultInfoMessageHolder(View itemView) {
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

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_consult_info;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The bubble background is set before the type check, so it applies even to a message of
        // another bean type.
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
        if (msg instanceof PatientConsultInfoMessageBean) {
            PatientConsultInfoMessage data = ((PatientConsultInfoMessageBean) msg).getMsg();
            // setText resets the line to the label, and each present field is appended after it;
            // for patName "A", an empty sex and age "30" the line reads the label then "A, 30",
            // because sex and age each carry their own leading comma.
            tv_base_info.setText("患者信息：");
            if (!TextUtils.isEmpty(data.patName)) {
                tv_base_info.append(AppUtils.getColoredText(data.patName, Color.parseColor("#011341")));
            }
            if (!TextUtils.isEmpty(data.sex)) {
                tv_base_info.append(AppUtils.getColoredText(", " + data.sex, Color.parseColor("#011341")));
            }
            if (!TextUtils.isEmpty(data.age)) {
                tv_base_info.append(AppUtils.getColoredText(", " + data.age, Color.parseColor("#011341")));
            }

            // TextUtils.equals is null-safe, so a missing isjz falls to the else branch: any value
            // other than "1" shows the not-visited text and hides the diagnosis line.
            if (TextUtils.equals("1", data.isjz)) {
                tv_treat_info.setText("就诊情况：");
                tv_treat_info.append(AppUtils.getColoredText("到医院就诊过", Color.parseColor("#011341")));
                tv_treat_info.setVisibility(View.VISIBLE);

                tv_diagnosis_disease.setText("诊断疾病：");
                if (!TextUtils.isEmpty(data.zdjb)) {
                    tv_diagnosis_disease.append(AppUtils.getColoredText(data.zdjb, Color.parseColor("#011341")));
                }
                tv_diagnosis_disease.setVisibility(View.VISIBLE);
            } else {
                tv_treat_info.setText("就诊情况：");
                tv_treat_info.append(AppUtils.getColoredText("未去医院就诊过", Color.parseColor("#011341")));
                tv_treat_info.setVisibility(View.VISIBLE);

                tv_diagnosis_disease.setVisibility(View.GONE);
            }

            tv_illness.setText("病情描述：");
            tv_illness.append(AppUtils.getColoredText(data.introduce, Color.parseColor("#011341")));

            // bqImg is parsed without an emptiness check, unlike videoList and fileList below, so
            // which branch runs depends only on the parsed list's size.
            List<String> imgList = JsonUtils.fromJsonList(data.bqImg, String.class);
            if (imgList.size() > 0) {
                rv_image.setVisibility(View.VISIBLE);
                tv_imgs.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are set on every bind, replacing those of any
                // earlier message shown in these views.
                rv_image.setLayoutManager(new GridLayoutManager(ServiceInitializer.getAppContext(), 4));
                ImageAdapter imageAdapter = new ImageAdapter(ServiceInitializer.getAppContext(), imgList, 0);
                rv_image.setAdapter(imageAdapter);

                // The same URLs are wrapped as ContentNode objects because the preview receives a
                // serializable list of them; the list is built once per bind and captured by the
                // click listener.
                List<ContentNode> photoList = new ArrayList<>(imgList.size());
                for (String s : imgList) {
                    ContentNode contentNode = new ContentNode();
                    contentNode.setImgUrl(s);
                    photoList.add(contentNode);
                }

                imageAdapter.setOnItemClickListener((adapter, view, position1) -> {
                    Bundle bundle = new Bundle();
                    // The cast holds because ArrayList is Serializable; position1 is the tapped
                    // index, so tapping the third thumbnail opens the preview at index 2.
                    bundle.putSerializable("list", (Serializable) photoList);
                    bundle.putInt("position", position1);
                    TUICore.startActivity("PicturePreviewV2Activity", bundle);
                });
            } else {
                rv_image.setVisibility(View.GONE);
                tv_imgs.setVisibility(View.GONE);
            }

            // An empty or null videoList string skips parsing, and a string that parses to an
            // empty list also hides the section, so the header and the list stay hidden in either
            // case.
            if (!TextUtils.isEmpty(data.videoList)) {
                List<VideoEntity> videoList = JsonUtils.fromJsonList(data.videoList, VideoEntity.class);
                if (videoList.isEmpty()) {
                    tv_cloud_media.setVisibility(View.GONE);
                    rv_cloud_media.setVisibility(View.GONE);
                } else {
                    tv_cloud_media.setVisibility(View.VISIBLE);
                    rv_cloud_media.setVisibility(View.VISIBLE);
                    VideoAdapter videoAdapter = new VideoAdapter(ServiceInitializer.getAppContext(), videoList);
                    rv_cloud_media.setLayoutManager(new CustomLinearLayoutManager(ServiceInitializer.getAppContext()));
                    rv_cloud_media.setAdapter(videoAdapter);

                    // BaseQuickAdapter only delivers child clicks for ids registered here, so the
                    // copy button's id must be added before the child listener can see it.
                    videoAdapter.addChildClickViewIds(R.id.tv_copy);
                    videoAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
                        if (R.id.tv_copy == view.getId()) {
                            // Copies the item's remark, not its path, to the clipboard.
                            AppUtils.copyToClipboard(ServiceInitializer.getAppContext(), videoAdapter.getItem(pos).getRemark());
                        }
                    });

                    // A tap on the row itself opens the video's path in the web view screen.
                    videoAdapter.setOnItemClickListener((adapter, view, position1) -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", videoAdapter.getItem(position1).getPath());
                        TUICore.startActivity("MyWebViewActivity", bundle);
                    });
                }
            } else {
                tv_cloud_media.setVisibility(View.GONE);
                rv_cloud_media.setVisibility(View.GONE);
            }

            // The same two-step check as the video list: the file section shows only when the
            // string is non-empty and parses to at least one item.
            if (!TextUtils.isEmpty(data.fileList)) {
                List<FileEntity> fileList = JsonUtils.fromJsonList(data.fileList, FileEntity.class);
                if (fileList.isEmpty()) {
                    tv_pdf.setVisibility(View.GONE);
                    rv_pdf.setVisibility(View.GONE);
                } else {
                    tv_pdf.setVisibility(View.VISIBLE);
                    rv_pdf.setVisibility(View.VISIBLE);
                    NoticeFileAdapter pdfAdapter = new NoticeFileAdapter(ServiceInitializer.getAppContext(), fileList, false);
                    rv_pdf.setLayoutManager(new CustomLinearLayoutManager(ServiceInitializer.getAppContext()));
                    rv_pdf.setAdapter(pdfAdapter);
                    pdfAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                            // The item is read at tap time and captured by the permission
                            // callback, which may run later.
                            FileEntity item = pdfAdapter.getItem(i);
                            try {
                                // The file is touched only after the permission is granted; on
                                // denial nothing happens, and an exception thrown while requesting
                                // is caught and printed so the tap does not crash the list.
                                PermissionHelper.requestPermission(3, new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        // Remote files are opened from the local copy, downloading it first if missing
                                        String url = TextUtils.isEmpty(item.getPath()) ? item.getOssUrl() : item.getPath();
                                        // startsWith("http") also matches https; any other value,
                                        // such as a local path, is posted as it is without a
                                        // download.
                                        if (url.startsWith("http")) {
                                            String dirPath = HttpUtils.getDownloadDir(ServiceInitializer.getAppContext());
                                            // A name that resolves outside the download directory,
                                            // such as "../x.pdf", or an empty name ends the tap
                                            // without any event.
                                            if (!isInsideDir(dirPath, item.getName())) {
                                                return;
                                            }
                                            // Built with the same cacheFileName(url, name) that
                                            // downFile saves under, so this check finds a file
                                            // that an earlier successful download wrote.
                                            File file = new File(dirPath + File.separator + cacheFileName(url, item.getName()));
                                            // A copy downloaded earlier from the same url is
                                            // reused without downloading again.
                                            if (file.exists()) {
                                                // Subscribers receive the local absolute path
                                                // together with the original item.
                                                EventBus.getDefault().post(new EntityHolder(1, file.getAbsolutePath(), item));
                                            } else {
                                                // downFile posts the same kind of event itself once
                                                // the download succeeds, so this branch posts
                                                // nothing.
                                                downFile(item, ServiceInitializer.getAppContext());
                                            }
                                        } else {
                                            EventBus.getDefault().post(new EntityHolder(1, url, item));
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
            } else {
                tv_pdf.setVisibility(View.GONE);
                rv_pdf.setVisibility(View.GONE);
            }

            // Replaces any earlier listener; the patient number and order id of the message
            // currently bound go to FenraLiaV2Activity.
            tv_check_health.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("patNo", data.pat_no);
                bundle.putString("orderNo", data.orderId);
                TUICore.startActivity("FenraLiaV2Activity", bundle);
            });
        }
    }

    /**
     * Downloads into the shared download directory under the entity's own name prefixed with a
     * hash of its url, using the path when set and the OSS URL otherwise.
     */
    private static void downFile(FileEntity entity, Context context) {
        // The url is chosen the same way as in the tap handler, so the saved name matches the one
        // it checked for.
        String url = TextUtils.isEmpty(entity.getPath()) ? entity.getOssUrl() : entity.getPath();
        // Repeats the directory check, so the method holds that rule by itself and does not rely
        // on its caller.
        if (!isInsideDir(HttpUtils.getDownloadDir(ServiceInitializer.getAppContext()), entity.getName())) {
            return;
        }
        // Saves to the download directory under cacheFileName(url, name), the same path the tap
        // handler tests with file.exists(), so a second tap reuses the file.
        HttpUtils.downloadFile(ServiceInitializer.getAppContext(), url, HttpUtils.getDownloadDir(ServiceInitializer.getAppContext()), cacheFileName(url, entity.getName()), new FileCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                // Only success is handled here; response.body() is the written file, and its path
                // is posted with the entity, as the tap handler does for a cached copy.
                EventBus.getDefault().post(new EntityHolder(1, response.body().getAbsolutePath(), entity));
            }
        });
    }

    /**
     * Same-named attachments of different consults get different local copies.
     */
    private static String cacheFileName(String url, String name) {
        // hashCode can be negative and toHexString prints it as unsigned, so the prefix is one to
        // eight hex digits with no sign; for url "a" (hash 97) and name "report.pdf" the result is
        // "61_report.pdf".
        return Integer.toHexString(url.hashCode()) + "_" + name;
    }

    /**
     * Canonicalizes both paths, which resolves ".." segments, and accepts only targets strictly
     * below the directory: under /d, "report.pdf" gives /d/report.pdf and passes, "../x" gives /x
     * and fails, and an empty name resolves to /d itself, which lacks the trailing separator and
     * fails. An IOException during canonicalization counts as outside.
     */
    private static boolean isInsideDir(String dirPath, String name) {
        try {
            File dir = new File(dirPath).getCanonicalFile();
            File target = new File(dirPath + File.separator + name).getCanonicalFile();
            return target.getPath().startsWith(dir.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
