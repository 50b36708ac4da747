package app.storycreate.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A media file handed back by MediaCaptureActivity: its path, whether the app made the file itself
 * (a copy, a recording or an edit), and for edited images the comma-joined labels of the edits.
 */
public class ParcelableFile implements Parcelable {
    private final String path;
    private final boolean ownFile;
    private final String label;

    public ParcelableFile(String path, boolean ownFile) {
        this(path, ownFile, null);
    }

    public ParcelableFile(String path, boolean ownFile, String label) {
        this.path = path;
        this.ownFile = ownFile;
        this.label = label;
    }

    protected ParcelableFile(Parcel in) {
        path = in.readString();
        ownFile = in.readInt() != 0;
        label = in.readString();
    }

    public String getPath() {
        return path;
    }

    public boolean isOwnFile() {
        return ownFile;
    }

    public String getLabel() {
        return label;
    }

    /** Size of the file on disk in bytes; 0 when it does not exist. */
    public long getFileSize() {
        return new File(path).length();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(ownFile ? 1 : 0);
        dest.writeString(label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParcelableFile> CREATOR = new Creator<ParcelableFile>() {
        @Override
        public ParcelableFile createFromParcel(Parcel in) {
            return new ParcelableFile(in);
        }

        @Override
        public ParcelableFile[] newArray(int size) {
            return new ParcelableFile[size];
        }
    };
}
