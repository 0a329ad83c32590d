// Stands in for PictureSelector v3 LocalMedia: one picked image or video and its paths.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class LocalMedia implements Parcelable {
    private long id;
    private String path;
    private String realPath;
    private String compressPath;
    private String cutPath;
    private String originalPath;
    private String sandboxPath;
    private String fileName;
    private String mimeType;
    private String parentFolderName;
    private int width;
    private int height;
    private long duration;
    private long size;
    private int position;
    private boolean compressed;
    private boolean cut;
    private boolean original;
    private boolean checked;

    public LocalMedia() {}

    protected LocalMedia(Parcel in) {
        id = in.readLong();
        path = in.readString();
        realPath = in.readString();
        compressPath = in.readString();
        cutPath = in.readString();
        originalPath = in.readString();
        sandboxPath = in.readString();
        fileName = in.readString();
        mimeType = in.readString();
        parentFolderName = in.readString();
        width = in.readInt();
        height = in.readInt();
        duration = in.readLong();
        size = in.readLong();
        position = in.readInt();
        compressed = in.readByte() != 0;
        cut = in.readByte() != 0;
        original = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public String getRealPath() { return realPath; }

    public void setRealPath(String realPath) { this.realPath = realPath; }

    public String getCompressPath() { return compressPath; }

    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }

    public String getCutPath() { return cutPath; }

    public void setCutPath(String cutPath) { this.cutPath = cutPath; }

    public String getOriginalPath() { return originalPath; }

    public void setOriginalPath(String originalPath) { this.originalPath = originalPath; }

    public String getSandboxPath() { return sandboxPath; }

    public void setSandboxPath(String sandboxPath) { this.sandboxPath = sandboxPath; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public String getMimeType() { return mimeType; }

    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    public String getParentFolderName() { return parentFolderName; }

    public void setParentFolderName(String parentFolderName) { this.parentFolderName = parentFolderName; }

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public long getDuration() { return duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }

    public int getPosition() { return position; }

    public void setPosition(int position) { this.position = position; }

    public boolean isCompressed() { return compressed; }

    public void setCompressed(boolean compressed) { this.compressed = compressed; }

    public boolean isCut() { return cut; }

    public void setCut(boolean cut) { this.cut = cut; }

    public boolean isOriginal() { return original; }

    public void setOriginal(boolean original) { this.original = original; }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) { this.checked = checked; }

    /** The path to upload or show: the compressed file, else the cropped one, else the original. */
    public String getAvailablePath() {
        // Unlike PictureSelector, whose version can also return the sandbox or original path when
        // those are in use, this stub looks only at the compressed and cut paths, skipping empty
        // ones. After those it prefers realPath over path.
        if (compressed && !TextUtils.isEmpty(compressPath)) return compressPath;
        if (cut && !TextUtils.isEmpty(cutPath)) return cutPath;
        return TextUtils.isEmpty(realPath) ? path : realPath;
    }

    public static LocalMedia generateLocalMedia(String path, String mimeType) {
        LocalMedia m = new LocalMedia();
        m.path = path;
        m.realPath = path;
        m.mimeType = mimeType;
        int slash = path == null ? -1 : path.lastIndexOf('/');
        m.fileName = path == null ? null : path.substring(slash + 1);
        return m;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(realPath);
        dest.writeString(compressPath);
        dest.writeString(cutPath);
        dest.writeString(originalPath);
        dest.writeString(sandboxPath);
        dest.writeString(fileName);
        dest.writeString(mimeType);
        dest.writeString(parentFolderName);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(duration);
        dest.writeLong(size);
        dest.writeInt(position);
        dest.writeByte((byte) (compressed ? 1 : 0));
        dest.writeByte((byte) (cut ? 1 : 0));
        dest.writeByte((byte) (original ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) { return new LocalMedia(in); }

        @Override
        public LocalMedia[] newArray(int size) { return new LocalMedia[size]; }
    };
}
