/*
 * Finds and creates the app's folders on external storage and copies files. Every folder getter
 * starts from getAppDir and creates missing folders on demand. On failure it records the exception
 * with Crashlytics and then throws it. Media goes in one subfolder per user profile id, and
 * thumbnails go in a shared folder with one file per media id.
 */
package app.util;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import de.elridor.data.local.prefs.AppPreferences;

public class FileStorage {

    private final Context context;

    private final AppPreferences prefs;

    public FileStorage(Context context, AppPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    private File getAppDir() {

        // Returns null when external storage is unavailable, hence the check below.
        File externalFolder = context.getExternalFilesDir("Velora");

        if (externalFolder == null) {
            IllegalArgumentException error = new IllegalArgumentException("Error getting external files dir");
            FirebaseCrashlytics.getInstance().recordException(error);
            throw error;
        }

        // The create step runs only when the folder is missing, so an existing folder is returned
        // as is.
        if (!externalFolder.exists()) {
            if (!externalFolder.mkdirs()) {
                IllegalArgumentException error = new IllegalArgumentException("Error creating local Velora folder");
                FirebaseCrashlytics.getInstance().recordException(error);

                throw error;
            }
        }

        return externalFolder;
    }

    public void copyFile(File originalFile, File copyFile) throws IOException {
        // Both streams close even when a read or write throws, and the IOException then reaches
        // the caller.
        try (InputStream in = new FileInputStream(originalFile)) {
            try (OutputStream out = new FileOutputStream(copyFile)) {
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream. Writing only len bytes keeps stale bytes from
                // a previous chunk out of the last, partial one.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    public File resolveUri(Uri uri) throws IOException {
        // Errors from FileUtils surface as IOException to the caller.
        return FileUtils.getFile(this.context, uri);
    }

    //Gets the user's profile folder to store /Media files in, initializing it if necessary
    public File getMediaDir() {
        File mediaFolder = new File(getAppDir(), "Media");
        // The folder is named after the current profile id, which keeps each user's media apart;
        // for example, id 42 gives Velora/Media/42.
        File userFolder = new File(mediaFolder, this.prefs.getUserProfile().getId().toString());

        if (!userFolder.exists()) {
            if (!userFolder.mkdirs()) {
                IllegalArgumentException error = new IllegalArgumentException("Error creating local user Media folder: " + userFolder.getAbsolutePath());
                FirebaseCrashlytics.getInstance().recordException(error);

                throw error;
            }
        }

        return userFolder;
    }

    //Gets the app's thumbnails folder, initializing it if necessary
    public File getThumbnailDir() {
        File thumbnailFolder = new File(getAppDir(), "Thumbnail");

        if (!thumbnailFolder.exists()) {
            if (!thumbnailFolder.mkdirs()) {
                IllegalArgumentException error = new IllegalArgumentException("Error creating local Thumbnail folder");
                FirebaseCrashlytics.getInstance().recordException(error);

                throw error;
            }
        }

        return thumbnailFolder;
    }

    /**
     * The file name is the id alone, with no extension, so id 7 maps to Thumbnail/7. Calling this
     * creates the thumbnail folder if it is missing.
     */
    File getThumbnailFile(Long mediaId) {
        return new File(getThumbnailDir(), mediaId.toString());
    }

    /**
     * Only checks that the file exists, so an empty or partly written file also counts.
     */
    boolean hasThumbnail(Long fileId) {
        return getThumbnailFile(fileId).exists();
    }

}
