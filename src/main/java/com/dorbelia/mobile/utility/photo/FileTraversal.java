/*
 * A Parcelable holder for a path string and a list of strings. writeToParcel writes the path and
 * then the list, and CREATOR.createFromParcel reads them back in that same order. Changing the
 * order on one side without the other mixes up the fields.
 */
package com.dorbelia.mobile.utility.photo;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The list reads with this class's class loader, which is enough for String elements.
 */
@SuppressLint("ParcelCreator")
public class FileTraversal implements Parcelable {
    public String filePath;
    public List<String> fileList = new ArrayList<>();

    /**
     * Builds an instance from a parcel that writeToParcel filled. Each read must match, in
     * position and type, the write of the same field.
     */
    public static final Creator<FileTraversal> CREATOR = new Creator<FileTraversal>() {
        @Override
        public FileTraversal[] newArray(int size) {
            return null;
        }

        @Override
        public FileTraversal createFromParcel(Parcel source) {
            FileTraversal mFileTraverSal = new FileTraversal();
            mFileTraverSal.filePath = source.readString();
            mFileTraverSal.fileList = source.readArrayList(FileTraversal.class.getClassLoader());
            return mFileTraverSal;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeList(fileList);
    }
}
