package com.ch999.View.photoView;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 缩略图在屏幕上的位置与大小, 大图由此放大展开、缩回
 */
public class ImageInfo implements Parcelable {
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public ImageInfo(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
