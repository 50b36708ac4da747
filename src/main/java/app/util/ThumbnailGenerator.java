/*
 * Makes thumbnails for images and videos. It can save them as JPEG files in FileStorage's
 * thumbnail folder or return them as in-memory Bitmaps. The public async methods wrap the work in
 * Observable.fromCallable, so nothing runs until subscription and any error reaches the
 * subscriber. Both paths use size code 1, which limits the larger side to about 1024 pixels. Code
 * 3 gives 320, and other codes keep the original size.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ThumbnailGenerator {

    private final FileStorage storage;

    public ThumbnailGenerator(FileStorage storage) {
        this.storage = storage;
    }

    /**
     * Emits the saved JPEG's absolute path once; decode or write failures arrive as onError.
     */
    public Observable<String> saveThumbnailAsync(final Long mediaId, final String filePath, final String mediaType) {
        return createThumbnailObservable(mediaId, filePath, mediaType, 1);
    }

    public Observable<Bitmap> generateThumbnailAsync(final String filePath, final String mediaType) {
        return createBitmapObservable(filePath, mediaType, 1);
    }

    /**
     * Only builds the path, and the file may not exist yet; the thumbnail folder is created if
     * missing.
     */
    public String getThumbnailPath(Long mediaId) {
        File thumbnailFile = storage.getThumbnailFile(mediaId);
        return thumbnailFile.getAbsolutePath();
    }

    public boolean thumbnailExists(Long mediaId) {
        return storage.hasThumbnail(mediaId);
    }

    private Observable<String> createThumbnailObservable(final Long mediaId, final String filePath, final String mediaType, final int targetSize) {
        // The decode is deferred until subscription and runs on whatever thread subscribes.
        return Observable.fromCallable(() -> saveThumbnail(filePath, mediaType, targetSize, mediaId));
    }

    private Observable<Bitmap> createBitmapObservable(final String filePath, final String mediaType, final int targetSize) {
        return Observable.fromCallable(() -> generateBitmap(filePath, mediaType, targetSize));
    }

    private String saveThumbnail(String filePath, String mediaType, int size, Long fileId) throws IOException {
        Bitmap miniThumbnail = createBitmap(filePath, mediaType, size);
        // A null bitmap means the image could not be decoded, and the exception ends the
        // Observable with an error.
        if (miniThumbnail == null)
            throw new IllegalArgumentException("Error decoding bitmap for thumbnail");
        File thumbnailFile = storage.getThumbnailFile(fileId);
        // Replaces any earlier thumbnail for the same id, and the stream closes even if compress
        // fails.
        try (FileOutputStream out = new FileOutputStream(thumbnailFile)) {
            miniThumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        return thumbnailFile.getAbsolutePath();
    }

    private Bitmap generateBitmap(String filePath, String mediaType, int size) {
        return createBitmap(filePath, mediaType, size);
    }

    private Bitmap createBitmap(String filePath, String mediaType, int size) {
        // Any media type other than exactly VIDEO, null included, is decoded as an image.
        return "VIDEO".equals(mediaType)
                ? getVideoFrame(filePath, size)
                : decodeImage(filePath, size);
    }

    private Bitmap decodeImage(String path, int targetSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the width and height and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // An unreadable file leaves both dimensions at -1, so the sample size stays 1 and the
        // second decode returns null.
        float originalSize = Math.max(options.outWidth, options.outHeight);

        float maxSize;
        if (targetSize == 3)
            maxSize = 320f;
        else if (targetSize == 1)
            maxSize = 1024f;
        else
            maxSize = originalSize;

        // Example: a 3000x2000 photo with code 1 gives round(3000/1024) = 3, which the decoder
        // rounds down to the power of two 2, giving 1500x1000.
        int sampleSize = originalSize > maxSize ? Math.round(originalSize / maxSize) : 1;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;

        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Public, so callers can grab a frame synchronously; with a size code other than 1 or 3 the
     * full frame is returned unchanged.
     */
    public Bitmap getVideoFrame(String filePath, int targetSize) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // A negative time asks the retriever for a representative frame that it chooses
            // itself.
            bitmap = retriever.getFrameAtTime(-1);
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
            throw new IllegalArgumentException("Error setting data source for video thumbnail, file corrupted or missing", ex);
        } finally {
            // release runs on every path, and its own failure is swallowed so it cannot replace
            // the result or the earlier exception.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // getFrameAtTime gives null when no frame can be taken, and that becomes an error here.
        if (bitmap == null)
            throw new IllegalArgumentException("Error retrieving bitmap for video thumbnail");

        if (targetSize == 3) {
            // Center-crops the frame to a 320x320 square.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 320, 320);
        } else if (targetSize == 1) {

            // Scale the bitmap down so that its larger side is at most 1024
            float originalSize = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (originalSize > 1024f)
            {
                float scale = (1024f / originalSize);
                // Example: a 1920x1080 frame gives scale 1024/1920 ≈ 0.533, so the frame becomes
                // 1024x576.
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            // extractThumbnail then fits the result to a 1024x1024 square.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 1024, 1024);
        }
        return bitmap;
    }
}
