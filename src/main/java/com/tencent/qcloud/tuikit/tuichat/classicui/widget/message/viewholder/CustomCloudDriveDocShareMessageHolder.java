/*
 * Shows a cloud-drive file shared in a group: its title, formatted size and an icon picked from a
 * file-type code. The code comes from AppUtils.getFileType on the title. The image and video cases
 * also accept the fileType strings "img" and "video". Images and videos get a Glide thumbnail from
 * the hash-encoded file path instead of a static icon. A tap repeats the same image, then video,
 * classification to pick a TUICore route: image gallery, video preview or the group disk file
 * page. The icon branches and the click branches must therefore stay in step.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomCloudDriveDocShareMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomCloudDriveDocShareMessageBean;

import app.clinic.FileRecord;

import java.util.ArrayList;

import json.AppUtils;

/**
 *  群聊天云盘文件分享
 */
public class CustomCloudDriveDocShareMessageHolder extends MessageContentHolder {

    private TextView tvTitle;// 标题
    private TextView tvSize;// 文件大小
    private ImageView ivContent;// 内容图标
    private ImageView ivPlay;// 播放

    public CustomCloudDriveDocShareMessageHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSize = itemView.findViewById(R.id.tv_size);
        ivContent = itemView.findViewById(R.id.iv_content);
        ivPlay = itemView.findViewById(R.id.iv_play);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_drive_doc_share;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The white bubble is set before the type check, so it applies even to messages this
        // holder cannot bind.
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
        if (msg instanceof CustomCloudDriveDocShareMessageBean) {

            final CustomCloudDriveDocShareMessage data = ((CustomCloudDriveDocShareMessageBean) msg).getMsg();

            // The play overlay is hidden first on every bind because holders are recycled. Only
            // the video branch shows it again.
            ivPlay.setVisibility(View.GONE);
            tvTitle.setText(data.getTitle());
            tvSize.setText(AppUtils.formatFileSize(data.getFileSize()));
            ivContent.setVisibility(View.VISIBLE);
            // 文件类型: 61 zip, 62 doc, 63 xls, 64 ppt, 65 pdf, 66 txt, 67 图片, 68 视频, 69 音频
            if(61 == AppUtils.getFileType(data.getTitle()) ) {
                // The branches test codes 61 to 66 in turn. Each one calls getFileType on the
                // title again, and the first match wins.
                ivContent.setImageResource(R.drawable.ic_doc_zip);
            } else if(62 == AppUtils.getFileType(data.getTitle()) ) {
                ivContent.setImageResource(R.drawable.ic_doc_doc);
            } else if(63 == AppUtils.getFileType(data.getTitle()) ) {
                ivContent.setImageResource(R.drawable.ic_doc_xls);
            } else if(64 == AppUtils.getFileType(data.getTitle()) ) {
                ivContent.setImageResource(R.drawable.ic_doc_ppt);
            } else if(65 == AppUtils.getFileType(data.getTitle()) ) {
                ivContent.setImageResource(R.drawable.ic_doc_pdf);
            } else if(66 == AppUtils.getFileType(data.getTitle()) ) {
                ivContent.setImageResource(R.drawable.ic_doc_txt);
            }else if(67 == AppUtils.getFileType(data.getTitle()) || "img".equals(data.getFileType()) ){
                // The static image icon is set first, and then Glide loads the file's own path
                // into the same view as its thumbnail.
                ivContent.setImageResource(R.drawable.ic_doc_img);
                Glide.with(ServiceInitializer.getAppContext()).load(AppUtils.encodeUrlHash(data.getFilePath())).into(ivContent);
            } else if(68 == AppUtils.getFileType(data.getTitle()) || "video".equals(data.getFileType())){
                // Video keeps the play overlay visible and loads the same encoded path as the
                // thumbnail.
                ivPlay.setVisibility(View.VISIBLE);
                Glide.with(ServiceInitializer.getAppContext()).load(AppUtils.encodeUrlHash(data.getFilePath())).into(ivContent);
            } else if(69 == AppUtils.getFileType(data.getTitle()) ){
                // Code 69 gets a media icon; anything unmatched falls through to the generic
                // document icon.
                ivContent.setImageResource(R.drawable.ic_doc_play_media);
            }else {
                ivContent.setImageResource(R.drawable.ic_doc_common);
            }

            msgContentFrame.setClickable(true);
            // The lambda captures data from this bind, so a recycled view opens the file it
            // currently shows.
            msgContentFrame.setOnClickListener(v -> {
                // Image is tested before video, so a title with code 67 opens the gallery even
                // when fileType says "video".
                if(67 == AppUtils.getFileType(data.getTitle()) || "img".equals(data.getFileType()) ){
                    ArrayList<String> imgList = new ArrayList<String>();
                    // The gallery receives a one-item list under the "list" key, holding the
                    // encoded path.
                    imgList.add(AppUtils.encodeUrlHash(data.getFilePath()));
                    Bundle imgBundle=new Bundle();
                    imgBundle.putStringArrayList("list", imgList);
                    TUICore.startActivity("ImageGalleryActivity", imgBundle);
                }else if(68 == AppUtils.getFileType(data.getTitle()) || "video".equals(data.getFileType())){
                    Bundle bundle = new Bundle();
                    bundle.putString("url", AppUtils.encodeUrlHash(data.getFilePath()));
                    bundle.putBoolean("autoPlay", true);
                    // The same encoded path serves as both the playback URL and the thumbnail,
                    // with autoPlay on.
                    bundle.putString("thumbUrl", AppUtils.encodeUrlHash(data.getFilePath()));
                    TUICore.startActivity(  "VideoPreviewActivity",bundle);
                }else{
                    // All other files, including audio (69) and documents, open the group disk
                    // page with a serialized FileRecord under "entity".
                    FileRecord fileRecord = new FileRecord();
                    fileRecord.setOrgialName(data.getTitle());
                    fileRecord.setSize(data.getFileSize());
                    fileRecord.setId(data.fileId);
                    fileRecord.setParent(data.parent);
                    fileRecord.setSizeStr(data.sizeStr);
                    // The record's file path is given realPath, while its download URL is given
                    // the raw, unencoded filePath.
                    fileRecord.setFilePath(data.realPath);
                    fileRecord.setDownUrl(data.filePath);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("entity", fileRecord);
                    TUICore.startActivity(  "GroupDiskFileActivity",bundle);
                }
            });
        }
    }
}
