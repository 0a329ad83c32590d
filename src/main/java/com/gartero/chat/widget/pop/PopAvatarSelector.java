/*
 * A bottom sheet for choosing an avatar image, offering a camera option, an album option and two
 * rows that only close it. The camera and album rows first request the matching permission with a
 * rationale message. Once granted, the cropped variant is used when the host activity is
 * JournalSetActivity, and the plain picker otherwise. The popup is dismissed on every click, right
 * after the permission request is issued rather than after its result.
 */
package com.gartero.chat.widget.pop;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gartero.chat.R;
import com.gartero.chat.activity.find.JournalSetActivity;
import com.gartero.chat.utils.PictureUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import callback.PermissionCallback;

import app.main.PermissionHelper2;

public class PopAvatarSelector extends BasePopWindow implements View.OnClickListener {

    /**
     * Set after the super constructor returns, so it is null during initUI; it is only read later,
     * at click time.
     */
    OnResultCallbackListener<LocalMedia> listener;
    public PopAvatarSelector(FragmentActivity context, PopCallBack callBack, OnResultCallbackListener<LocalMedia> listener) {
        super(context, callBack);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_avatar_selector;
    }

    @Override
    public void initUI(View view) {
        view.findViewById(R.id.tv_tack).setOnClickListener(this);
        view.findViewById(R.id.tv_album).setOnClickListener(this);
        view.findViewById(R.id.tv_storage).setOnClickListener(this);
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_tack) {
            PermissionHelper2.requestCameraPermission(mActivity, "需要您同意以下权限才能使用相机，以拍摄照片用作头像", new PermissionCallback() {
                @Override
                public void onAllGranted() {
                    // Journal settings hosts get a cropped photo; every other host opens the
                    // camera directly. Only this camera branch receives the result listener.
                    if (mActivity instanceof JournalSetActivity) {
                        PictureUtils.takePhotoCropped(mActivity, true, listener);
                    } else {
                        PictureUtils.openCamera(mActivity, listener);
                    }
                }

                // A refused permission does nothing; the popup has already been dismissed.
                @Override
                public void onAllRefused() {

                }
            });
        } else if (id == R.id.tv_album) {
            PermissionHelper2.requestStoragePermissionWithRationale(mActivity, "需要您同意以下权限才能访问相册，以作为头像",
                    new PermissionCallback() {
                @Override
                public void onAllGranted() {
                    if (mActivity instanceof JournalSetActivity) {
                        // These album calls take only the activity, with no result listener.
                        PictureUtils.pickAlbumCropped(mActivity, true);
                    } else {
                        PictureUtils.openGallery(mActivity);
                    }
                }

                @Override
                public void onAllRefused() {

                }
            });
        }
        // Runs for every clicked id, including tv_storage and tv_cancle, which have no branch of
        // their own.
        dismiss();
    }
}
