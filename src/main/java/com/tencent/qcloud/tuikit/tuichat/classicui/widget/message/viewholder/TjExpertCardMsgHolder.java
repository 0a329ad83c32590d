/*
 * Binds an expert recommendation card: the doctor's avatar, name, department, title, hospital and
 * grade, a recommendation text, and three attachment lists (images, videos and files), each parsed
 * from a JSON string in the message. Each section is shown or hidden on every bind, and a new
 * adapter and new listeners are created for each list that is not empty. Taps start screens by
 * name through TUICore with a Bundle: an image preview, a web view for a video path, and the
 * doctor's page for the card itself. Remote files go through cacheFileName, which both the
 * existence check and downFile use, so a copy downloaded earlier is found again on the next tap.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gartero.chat.common.widget.CircleImageView;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.TjExpertCardMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TjExpertCardMsgBean;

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

public class TjExpertCardMsgHolder extends MessageContentHolder {

    private CircleImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_dept;
    private TextView tv_post_job;
    private TextView tv_org_level;
    private TextView tv_org;
    private TextView tv_tj_content;
    private TextView tv_imgs;
    private RecyclerView rv_image;
    private TextView tv_cloud_media;
    private RecyclerView rv_cloud_media;

    private TextView tv_pdf;
    private RecyclerView rv_pdf;

    /**
     * Views are looked up once here and reused on every bind; each id must exist in the layout
     * returned by getVariableLayout, or the field is null and binding throws.
     */
    public TjExpertCardMsgHolder(View itemView) {
        super(itemView);
        iv_avatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_dept = (TextView) itemView.findViewById(R.id.tv_dept);
        tv_post_job = (TextView) itemView.findViewById(R.id.tv_post_job);

        tv_org_level = (TextView) itemView.findViewById(R.id.tv_org_level);
        tv_org = (TextView) itemView.findViewById(R.id.tv_org);
        tv_tj_content = (TextView) itemView.findViewById(R.id.tv_tj_content);

        tv_imgs = (TextView) itemView.findViewById(R.id.tv_imgs);
        rv_image = (RecyclerView) itemView.findViewById(R.id.rv_image);

        tv_cloud_media = (TextView) itemView.findViewById(R.id.tv_cloud_media);
        rv_cloud_media = (RecyclerView) itemView.findViewById(R.id.rv_cloud_media);

        tv_pdf = (TextView) itemView.findViewById(R.id.tv_pdf);
        rv_pdf = (RecyclerView) itemView.findViewById(R.id.rv_pdf);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_tj_push_expert_card;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // This is set before the type check, so any message bound here gets the white bubble.
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
        if (msg instanceof TjExpertCardMsgBean) {
            TjExpertCardMsg tjExpertCardMsg = ((TjExpertCardMsgBean) msg).getMsg();
            // doctor and recommend are dereferenced below without null checks, so a card needs
            // both of them present.
            tv_name.setText(tjExpertCardMsg.doctor.getRealName());
            tv_dept.setText(tjExpertCardMsg.doctor.getDeptName());
            tv_post_job.setText(tjExpertCardMsg.doctor.getProfessional());
            tv_org.setText(tjExpertCardMsg.doctor.getHospName());
            // The grade view is hidden when its text is empty, so no blank view is left over from
            // a previously bound card.
            if (TextUtils.isEmpty(tjExpertCardMsg.doctor.getHospGradeName())) {
                tv_org_level.setVisibility(View.GONE);
            } else {
                tv_org_level.setVisibility(View.VISIBLE);
                tv_org_level.setText(tjExpertCardMsg.doctor.getHospGradeName());
            }

            // When getText() is empty the whole row is hidden. Otherwise the fixed prefix is set first
            // and the value is appended after it in a second color.
            if (TextUtils.isEmpty(tjExpertCardMsg.recommend.getText())) {
                tv_tj_content.setVisibility(View.GONE);
            } else {
                tv_tj_content.setVisibility(View.VISIBLE);
                tv_tj_content.setText("推荐说明：");

                if (!TextUtils.isEmpty(tjExpertCardMsg.recommend.getText())) {
                    tv_tj_content.append(AppUtils.getColoredText(tjExpertCardMsg.recommend.getText(),
                            Color.parseColor("#011341")));
                }
            }

            // Loading with the application context ties the request to the app's lifecycle rather
            // than to a screen's.
            Glide.with(ServiceInitializer.getAppContext())
                    .load(tjExpertCardMsg.doctor.getImgUrl())
                    .into(iv_avatar);

            // getImgs() is parsed as a JSON array of strings. A non-empty result shows the grid four
            // columns wide.
            List<String> imgs = JsonUtils.fromJsonList(tjExpertCardMsg.recommend.getImgs(),
                    String.class);
            // size() is called directly on the result, so fromJsonList has to return a list and
            // not null for any input, including an empty string.
            if (imgs.size() > 0) {
                rv_image.setVisibility(View.VISIBLE);
                tv_imgs.setVisibility(View.VISIBLE);

                rv_image.setLayoutManager(new GridLayoutManager(ServiceInitializer.getAppContext(),
                        4));
                ImageAdapter imageAdapter = new ImageAdapter(ServiceInitializer.getAppContext(),
                        imgs, 0);
                rv_image.setAdapter(imageAdapter);

                // This list is built in the same order as imgs, so the index passed to the click
                // listener points at the same image here; tapping the third thumbnail sends
                // position 2 along with the full list.
                List<ContentNode> contentNodes = new ArrayList<>(imgs.size());
                for (String path : imgs) {
                    ContentNode node = new ContentNode();
                    node.setImgUrl(path);
                    contentNodes.add(node);
                }

                // The parameter is named position1 because Java does not let a lambda parameter
                // reuse the name of the enclosing method's parameter position.
                imageAdapter.setOnItemClickListener((adapter, view, position1) -> {
                    Bundle bundle = new Bundle();
                    // ArrayList implements Serializable, so the cast succeeds, and the preview
                    // receives every node plus the index to start from.
                    bundle.putSerializable("list", (Serializable) contentNodes);
                    bundle.putInt("position", position1);
                    TUICore.startActivity("PicturePreviewV2Activity", bundle);
                });
            } else {
                rv_image.setVisibility(View.GONE);
                tv_imgs.setVisibility(View.GONE);
            }

            // Videos are parsed only when the JSON string is non-empty, and a parse that yields no
            // entries hides the section just as an empty string does.
            if (TextUtils.isEmpty(tjExpertCardMsg.recommend.getVideos())) {
                tv_cloud_media.setVisibility(View.GONE);
                rv_cloud_media.setVisibility(View.GONE);
            } else {
                List<VideoEntity> videoEntityList =
                        JsonUtils.fromJsonList(tjExpertCardMsg.recommend.getVideos(), VideoEntity.class);
                if (videoEntityList.isEmpty()) {
                    tv_cloud_media.setVisibility(View.GONE);
                    rv_cloud_media.setVisibility(View.GONE);
                } else {
                    tv_cloud_media.setVisibility(View.VISIBLE);
                    rv_cloud_media.setVisibility(View.VISIBLE);

                    VideoAdapter cloudMediaAdapter =
                            new VideoAdapter(ServiceInitializer.getAppContext(), videoEntityList);
                    rv_cloud_media.setLayoutManager(new CustomLinearLayoutManager(ServiceInitializer.getAppContext()));
                    rv_cloud_media.setAdapter(cloudMediaAdapter);
                    // Registering tv_copy is what makes the adapter deliver child clicks for that
                    // view; without it the copy listener below never fires.
                    cloudMediaAdapter.addChildClickViewIds(R.id.tv_copy);
                    cloudMediaAdapter.setOnItemChildClickListener((adapter, cv, position1) -> {
                        if (R.id.tv_copy == cv.getId()) {
                            // The tapped entry's remark, not its path, is what goes to the
                            // clipboard.
                            AppUtils.copyToClipboard(ServiceInitializer.getAppContext(),
                                    cloudMediaAdapter.getItem(position1).getRemark());
                        }
                    });

                    // A tap on a video row outside tv_copy opens the entry's path in the web view
                    // screen under the key url.
                    cloudMediaAdapter.setOnItemClickListener((adapter, pdfView, position1) -> {
                        Bundle bundle = new Bundle();
                        VideoEntity entity = cloudMediaAdapter.getItem(position1);
                        bundle.putString("url", entity.getPath());
                        TUICore.startActivity("MyWebViewActivity", bundle);
                    });
                }
            }

            // Files follow the same rules as videos: an empty string or an empty parsed list hides
            // both views.
            if (TextUtils.isEmpty(tjExpertCardMsg.recommend.getFiles())) {
                tv_pdf.setVisibility(View.GONE);
                rv_pdf.setVisibility(View.GONE);
            } else {
                List<FileEntity> fileEntityList =
                        JsonUtils.fromJsonList(tjExpertCardMsg.recommend.getFiles(), FileEntity.class);
                if (fileEntityList.isEmpty()) {
                    tv_pdf.setVisibility(View.GONE);
                    rv_pdf.setVisibility(View.GONE);
                } else {
                    tv_pdf.setVisibility(View.VISIBLE);
                    rv_pdf.setVisibility(View.VISIBLE);

                    NoticeFileAdapter pdfAdapter = new NoticeFileAdapter(ServiceInitializer.getAppContext(), fileEntityList, false);
                    rv_pdf.setLayoutManager(new CustomLinearLayoutManager(ServiceInitializer.getAppContext()));
                    rv_pdf.setAdapter(pdfAdapter);
                    pdfAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                                                @NonNull View pdfView1, int pposition) {
                            FileEntity fileEntity = pdfAdapter.getItem(pposition);
                            // Remote files are opened from the local copy if present, else downloaded first
                            if (fileEntity.getPath().startsWith("http")) {
                                String fileName = cacheFileName(fileEntity);
                                // Without a usable file name the tap does nothing, with no open
                                // and no download.
                                if (fileName == null) {
                                    return;
                                }
                                // For this check to find earlier downloads,
                                // AppUtils.getDownloadFile must resolve to the directory
                                // HttpUtils.getDownloadDir returns in downFile. A copy already
                                // there from the same url is opened and not fetched again.
                                File file = AppUtils.getDownloadFile(File.separator +
                                        fileName);
                                if (file.exists()) {
                                    AppUtils.openFile(ServiceInitializer.getAppContext(), file);
                                } else {
                                    // downFile opens the file itself once the download succeeds.
                                    downFile(fileEntity);
                                }
                            } else {
                                AppUtils.openFile(ServiceInitializer.getAppContext(),
                                        new File(fileEntity.getPath()));
                            }
                        }
                    });
                }
            }

            // The doctor's page is opened with the uuid taken from the doctor object of this card.
            msgContentFrame.setOnClickListener(v -> {
                if (tjExpertCardMsg == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("uuid", tjExpertCardMsg.doctor.getUuid());
                TUICore.startActivity("FriendCircleV2Activity", bundle);
            });
        }
    }

    /**
     * Keeps only the last path component, so a/b/report.pdf becomes report.pdf and the file lands
     * directly in the download directory; null, empty, "." and ".." return null because none of
     * them names a file.
     */
    private static String localFileName(String name) {
        if (name == null) {
            return null;
        }
        String base = new File(name).getName();
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return null;
        }
        return base;
    }

    /**
     * The local name prefixed with a hash of the url, so same-named files of different cards get
     * different local copies. Null when the name is unusable.
     */
    private static String cacheFileName(FileEntity fileEntity) {
        // hashCode can be negative, and toHexString then prints its two's-complement bits, so the
        // prefix has at most eight hex digits and never a minus sign; for example, a path hashing
        // to 255 with the name report.pdf gives ff_report.pdf.
        String fileName = localFileName(fileEntity.getName());
        return fileName == null ? null : Integer.toHexString(fileEntity.getPath().hashCode()) + "_" + fileName;
    }

    private static void downFile(FileEntity fileEntity) {
        // The name is recomputed from the same inputs, so the saved name equals the one the tap
        // handler checked for; a null name skips the download.
        String fileName = cacheFileName(fileEntity);
        if (fileName == null) {
            return;
        }
        // The file is saved under the cache name in the directory from HttpUtils.getDownloadDir;
        // only success is handled here, by opening the file in the response body.
        HttpUtils.downloadFile(ServiceInitializer.getAppContext(), fileEntity.getPath(),
                HttpUtils.getDownloadDir(ServiceInitializer.getAppContext()),
                fileName,
                new FileCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        AppUtils.openFile(ServiceInitializer.getAppContext(), response.body());
                    }
                });
    }
}
