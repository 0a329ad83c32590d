/*
 * Binds favourite cloud-drive files: the name, a formatted size, an ISO-style date of the add time
 * and the owner's nickname. It then picks the thumbnail from the file name's extension. Archives,
 * Office files, PDFs and text files get fixed drawables. Image and video files load from their own
 * download URL and are tagged on the entity as "img" or "video" through setMyType, and videos also
 * show a play icon. Binding therefore writes to the data it displays, so the type tag exists only
 * once a row has been bound.
 */
package com.gartero.chat.adapter;

import json.AppUtils;
import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.MyFavoriteCloudDriveDoc;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import api.ApiUrls;

public class FavoriteCloudDriveDocAdapter extends BaseQuickAdapter<MyFavoriteCloudDriveDoc, BaseViewHolder> {
    public Activity activity;

    public FavoriteCloudDriveDocAdapter(Activity activity, @Nullable List<MyFavoriteCloudDriveDoc> datas) {
        super(R.layout.item_my_favorite_cloud_drive_doc, datas);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MyFavoriteCloudDriveDoc data) {
        // Each setText returns the helper, which lets the four text fields be set in one chained
        // statement.
        helper.setText(R.id.tv_name, data.getOrgialName())
                .setText(R.id.tv_size, AppUtils.formatFileSize(data.getSize()))
                .setText(R.id.tv_time, DateUtils2.formatIsoDate(data.getAddTime() * 1000L))
                .setText(R.id.tv_nickname, data.getNickName());
        String url;
        String orgialName = data.getOrgialName();
        // iv_play is hidden on every bind and shown again only in the video branch, so recycled
        // rows never keep a stale play badge.
        helper.setGone(R.id.iv_play, true);

        // With a null or empty name nothing is loaded into iv_thumb, so a recycled row keeps the
        // previous thumbnail.
        if (!TextUtils.isEmpty(orgialName)){
            // Matching is by suffix and case-sensitive. For example, "report.PDF" or "a.Jpg" falls
            // through to the generic ic_doc_fill_add icon.
            if (orgialName.endsWith(".zip") || orgialName.endsWith(".rar")) {
                Glide.with(activity).load(R.drawable.ic_doc_zip).into((ImageView) helper.getView(R.id.iv_thumb));
            } else if (orgialName.endsWith(".docx") || orgialName.endsWith(".doc")) {
                Glide.with(activity).load(R.drawable.ic_doc_doc).into((ImageView) helper.getView(R.id.iv_thumb));

            } else if (orgialName.endsWith(".xlsx") || orgialName.endsWith(".xls")) {
                Glide.with(activity).load(R.drawable.ic_doc_xls).into((ImageView) helper.getView(R.id.iv_thumb));

            } else if (orgialName.endsWith(".pptx") || orgialName.endsWith(".ppt")) {
                Glide.with(activity).load(R.drawable.ic_doc_ppt).into((ImageView) helper.getView(R.id.iv_thumb));

            } else if (orgialName.endsWith(".pdf")) {
                Glide.with(activity).load(R.drawable.ic_doc_pdf).into((ImageView) helper.getView(R.id.iv_thumb));

            } else if (orgialName.endsWith(".txt")) {
                Glide.with(activity).load(R.drawable.ic_doc_txt).into((ImageView) helper.getView(R.id.iv_thumb));

            }
            else if (orgialName.endsWith(".bmp") || orgialName.endsWith(".jpg") || orgialName.endsWith(".png") || orgialName.endsWith(".jpeg")
                    || orgialName.endsWith(".gif") || orgialName.endsWith(".tiff") || orgialName.endsWith(".pcx") || orgialName.endsWith(".svg")) {
                // Image files are their own thumbnail: the download URL is expanded through
                // ApiUrls.getFullUrl and loaded directly.
                url = data.getDownUrl();
                data.setMyType("img");

                Glide.with(activity).load(ApiUrls.getFullUrl(url)).into((ImageView) helper.getView(R.id.iv_thumb));

            } else if (orgialName.endsWith(".avi") || orgialName.endsWith(".navi") || orgialName.endsWith(".asf") || orgialName.endsWith(".wmv") || orgialName.endsWith(".mov")
                    || orgialName.endsWith(".3gp") || orgialName.endsWith(".rmvb") || orgialName.endsWith(".mp4") || orgialName.endsWith(".rm") || orgialName.endsWith(".mpeg")
                    || orgialName.endsWith(".flv")) {
                url = data.getDownUrl();
                data.setMyType("video");

                // The video's own download URL is given to Glide for the thumbnail, and iv_play is
                // then shown over it.
                Glide.with(activity).load(ApiUrls.getFullUrl(url)).into((ImageView) helper.getView(R.id.iv_thumb));

                helper.setVisible(R.id.iv_play, true);
            }  else {
                // Any other extension, or a name with no dot, gets the generic drawable.
                Glide.with(activity).load(R.drawable.ic_doc_fill_add).into((ImageView) helper.getView(R.id.iv_thumb));
            }
        }
    }
}
