/*
 * A Parcelable audio item with no fields: writeToParcel writes nothing and createFromParcel builds
 * a fresh empty item.
 */
package com.mivorio.dev678166.app755040;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The audio item that an audio service broadcast carries.
 */
public class AudioItem implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android finds this CREATOR field by name when it rebuilds the item from a parcel.
     */
    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel source) {
            return new AudioItem();
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };
}
