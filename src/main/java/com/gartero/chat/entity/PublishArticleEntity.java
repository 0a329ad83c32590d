/*
 * Holds one content block (text, an image path, a video, and file, voice and link lists) together
 * with the adapter objects that display them, and reports its item type from viewType. viewType
 * starts at 1 and is the only value getItemType returns, so a block's layout changes only through
 * setViewType. The class is Serializable but also holds adapter and media objects, so serializing
 * an instance succeeds only if each of those it holds is serializable or null.
 */
package com.gartero.chat.entity;

import com.gartero.chat.adapter.PublishImgAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import app.clinic.VoiceEntity;
import app.clinic.FileEntity;

import java.io.Serializable;
import java.util.List;

import app.publish.PublishLinkAdapter;

import app.item.MultiItem;

import app.adapter4.NoticeAudioAdapter;
import app.adapter4.NoticeFileAdapter2;

public class PublishArticleEntity extends BaseEntity implements Serializable,MultiItem {
    private String viewTag;//类型
    private String text;//文字
    private String img;//图片
    private String video;//视频

    private List<FileEntity> fileList;//文件
    private List<VoiceEntity> voiceList;//语音
    private String outLink;//外链

    /**
     * Adapters are held per block, so each block keeps its own adapter instance for its images,
     * audio, files or links. Each setter replaces the stored reference with the one passed in.
     */
    private PublishImgAdapter imgAdapter;
    private NoticeAudioAdapter mAudioAdapter;      // 语音
    private NoticeFileAdapter2 mFileAdapter;//文件
    /**
     * Picked media for this block, kept alongside the single img string; the class does nothing to
     * keep the two in step.
     */
    private List<LocalMedia> selectImageList;
    private PublishLinkAdapter mLinkAdapter;

    private List<LinkEntity> linkList;

    /**
     * Starts at 1, so a block that never had setViewType called reports item type 1.
     */
    private int viewType=1;
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public List<LinkEntity> getLinkList() {
        return linkList;
    }

    public void setLinkList(List<LinkEntity> linkList) {
        this.linkList = linkList;
    }

    public PublishLinkAdapter getmLinkAdapter() {
        return mLinkAdapter;
    }

    public void setmLinkAdapter(PublishLinkAdapter mLinkAdapter) {
        this.mLinkAdapter = mLinkAdapter;
    }

    public List<FileEntity> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileEntity> fileList) {
        this.fileList = fileList;
    }

    public List<LocalMedia> getSelectImageList() {
        return selectImageList;
    }

    public void setSelectImageList(List<LocalMedia> selectImageList) {
        this.selectImageList = selectImageList;
    }

    public NoticeFileAdapter2 getmFileAdapter() {
        return mFileAdapter;
    }

    public void setmFileAdapter(NoticeFileAdapter2 mFileAdapter) {
        this.mFileAdapter = mFileAdapter;
    }

    public PublishImgAdapter getImgAdapter() {
        return imgAdapter;
    }

    public void setImgAdapter(PublishImgAdapter imgAdapter) {
        this.imgAdapter = imgAdapter;
    }

    public NoticeAudioAdapter getmAudioAdapter() {
        return mAudioAdapter;
    }

    public void setmAudioAdapter(NoticeAudioAdapter mAudioAdapter) {
        this.mAudioAdapter = mAudioAdapter;
    }

    public List<VoiceEntity> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<VoiceEntity> voiceList) {
        this.voiceList = voiceList;
    }

    public String getOutLink() {
        return outLink;
    }

    public void setOutLink(String outLink) {
        this.outLink = outLink;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getViewTag() {
        return viewTag;
    }

    public void setViewTag(String viewTag) {
        this.viewTag = viewTag;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public int getItemType() {
        return viewType;
    }
}
