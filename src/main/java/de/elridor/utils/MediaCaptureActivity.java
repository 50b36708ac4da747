/*
 * Runs one media action per launch, chosen in onCreate by the ACTIVITY_PURPOSE extra: video
 * capture, audio recording, gallery or video pick, document pick, or image editing. Actions that
 * need camera or storage permissions start at once or later from onRequestPermissionsResult, and a
 * denial finishes with a permission-failure flag. onActivityResult copies picked files into
 * fileManager's media directory, wraps them as ParcelableFile or StoryDocument extras and
 * finishes. Callers build launch intents with the static create...Intent methods and read results
 * with the static getters and flag checks.
 */
package de.elridor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;

import analytics.AnalyticsEventSender;

import app.storycreate.attachment.ParcelableFile;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.elridor.audiorecording.view.AudioRecordingActivity;
import de.elridor.dashboard.SquareCameraWrapperActivity;
import de.elridor.imageedit.EditOperation;
import de.elridor.imageedit.ImageEditorActivity;

import app.document.StoryDocument;

import imageedit.ImageEdit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.alhazmy13.mediapicker.Video.VideoPicker;

import app.util.FileStorage;
import app.util.FileUtils;
import app.util.PermissionHelper;
import app.util.UrlValidator;

public class MediaCaptureActivity extends Hilt_MediaCaptureActivity {
    static public final String EXTRA_KEY_ACTIVITY_PURPOSE = "ACTIVITY_PURPOSE"; // capture or pick from gallery
    static public final String EXTRA_KEY_MEDIA_LIMIT = "MAXIMUM_PHOTOS"; // total permitted media limit
    /**
     * Set to true in the gallery result when more images were picked than the limit allowed; read
     * with hasTooManyPhotos.
     */
    static public final String EXTRA_KEY_TOO_MANY_PHOTOS = "TOO_MANY_PHOTOS";
    /**
     * Sent with RESULT_CANCELED by finishWithPermissionFailure; read with isPermissionFailure.
     */
    static public final String EXTRA_KEY_PERMISSION_FAILURE = "PERMISSION_FAILURE";
    static public final String EXTRA_KEY_SELECTION_DOCUMENT = "SELECTED_DOCUMENT";
    static public final String EXTRA_KEY_SELECTION_MEDIA = "SELECTED_MEDIA"; // video, image .. single media file
    static public final String EXTRA_KEY_SELECTION_IMAGE_LIST = "SELECTED_IMAGE_LIST"; // list of images

    /**
     * Sent with RESULT_CANCELED when a picked video is longer than 180000 ms; read with
     * isVideoTooLong.
     */
    static public final String EXTRA_KEY_VIDEO_TOO_LONG = "VIDEO_TOO_LONG";


    /**
     * onCreate handles every purpose except AV_CAPTURE. createCameraCaptureIntent only sends
     * AV_CAPTURE to SquareCameraWrapperActivity.
     */
    static public final int ACTIVITY_PURPOSE_AV_CAPTURE = 1;
    static public final int ACTIVITY_PURPOSE_VIDEO_CAPTURE = 2;
    /**
     * Also used as the request code for the audio recording activity, so onActivityResult matches
     * on this constant.
     */
    static public final int ACTIVITY_PURPOSE_AUDIO_CAPTURE = 3;
    static public final int ACTIVITY_PURPOSE_GALLERY_PICK = 4;
    static public final int ACTIVITY_PURPOSE_VIDEO_PICK = 5;
    static public final int ACTIVITY_PURPOSE_DOCUMENT_PICK = 8;
    static public final int ACTIVITY_PURPOSE_EDIT_IMAGE = 10;

    // permission request codes
    static private final int PERMISSION_REQUEST_VIDEO_CAPTURE = 2;
    /**
     * These are compared only in onRequestPermissionsResult, so reusing numbers that also appear
     * as activity request codes does not collide.
     */
    static private final int PERMISSION_REQUEST_GALLERY_PICK = 3;
    static private final int PERMISSION_REQUEST_VIDEO_PICK = 4;
    static private final int PERMISSION_REQUEST_DOCUMENT_PICK = 5;

    //edited Image Operations
    static private final int RESULT_INTENT_EDITED_MEDIA = 10;
    /**
     * Extra key under which the image editor result carries its list of ImageEdit objects.
     */
    static private final String INTENT_KEY_EDITED_IMAGE_COLLECTION = "EDIT_IMAGE_EXTRA_RESULT";

    // result delivering the recorded video paths
    static private final int RESULT_INTENT_CAPTURED_VIDEO = 53213;
    /**
     * Extra key for a list of video paths; only its first entry is used.
     */
    static private final String EXTRA_KEY_VIDEO_PATH = "EXTRA_VIDEO_PATH";

    /**
     * Requested before video capture, while each pick action asks only for storagePermissions.
     */
    static public String[] cameraPermissions = new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    static public String[] storagePermissions = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Returns false for a null intent or an intent without extras, so callers can pass a cancelled
     * result's data directly.
     */
    public static boolean isPermissionFailure(Intent intent) {
        return ((intent != null) && (intent.getExtras() != null)
                && intent.getExtras().getBoolean(EXTRA_KEY_PERMISSION_FAILURE, false));
    }

    /**
     * A null intent, as after a plain cancel, reads as false.
     */
    public static boolean hasTooManyPhotos(Intent intent) {
        return (intent != null)
                ? intent.getBooleanExtra(EXTRA_KEY_TOO_MANY_PHOTOS, false)
                : false;
    }

    public static boolean isVideoTooLong(Intent intent) {
        return (intent != null)
                ? intent.getBooleanExtra(EXTRA_KEY_VIDEO_TOO_LONG, false)
                : false;
    }

    /**
     * Gives the label that is sorted and joined into the edit summary in onActivityResult.
     */
    private static String describeEditedImage(EditOperation editOperation){
        return editOperation.getLabel();
    }

    protected AnalyticsEventSender mediaController;
    protected FileStorage fileManager;

    /**
     * Sending RESULT_CANCELED with the flag lets callers tell a denial apart from finishCancelled,
     * which sends no intent.
     */
    protected void finishWithPermissionFailure() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_PERMISSION_FAILURE, true);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    public void openDocumentPicker() {
        Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
        String[] acceptedMimetypes = {
                "application/pdf",
                "application/msword", // .doc, .dot
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xlsx
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .pptx
                "text/plain" // .txt
        };

        // The wildcard type plus EXTRA_MIME_TYPES limits the picker to the listed types.
        chooseFile.setType("*/*");
        chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, acceptedMimetypes);
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE);

        // Request code 9 is handled by the document branch of onActivityResult.
        startActivityForResult(chooseFile, 9);
    }

    public void openImageEditor(Uri uri) {
        String path;
        // A valid URL is passed to the editor unchanged. Other URIs are resolved to a local file
        // path.
        if (UrlValidator.isValidUrl(uri.toString())) path = uri.toString();
        else {
            File file = null;
            try {
                file = fileManager.resolveUri(uri);
            } catch (Exception e) {
                // If resolveUri throws anything, the raw URI path is used instead.
                file = new File(uri.getPath());
            }
            path = file.getAbsolutePath();
        }
        List<String> filePaths = new ArrayList<>();
        filePaths.add(path);
        // The result comes back under RESULT_INTENT_EDITED_MEDIA with the edited image list.
        startActivityForResult(ImageEditorActivity.createIntent(MediaCaptureActivity.this, filePaths), RESULT_INTENT_EDITED_MEDIA);
    }

    public void openGalleryPicker() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK);

        // A missing limit defaults to 2, which allows multiple selection. Only a limit of 1 or
        // less forces a single pick; for example, createGalleryIntent with currentPhotos 9 gives a
        // limit of 1.
        if (getIntent().getIntExtra(EXTRA_KEY_MEDIA_LIMIT, 2) > 1) {
            pickPhoto.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        pickPhoto.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        // Request code 6 is handled by the gallery branch of onActivityResult.
        startActivityForResult(pickPhoto, 6);
    }

    public void openVideoPicker() {
        Intent pickVideo = new Intent(Intent.ACTION_PICK);

        pickVideo.setDataAndType(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4");

        // Only video/mp4 entries are offered. Request code 7 leads to the duration check in
        // onActivityResult.
        startActivityForResult(pickVideo, 7);
    }

    protected void finishCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any non-OK result, from any request, finishes with a bare RESULT_CANCELED.
        if (resultCode != RESULT_OK) {
            finishCancelled();
            return;
        }

        if (requestCode == RESULT_INTENT_EDITED_MEDIA) {
            List<ImageEdit> editedImageCollection = intent.getParcelableArrayListExtra(INTENT_KEY_EDITED_IMAGE_COLLECTION);
            // Only the first edited image is used. For example, edit labels "Crop" and "Blur"
            // become "Blur, Crop" after sorting and joining.
            String editActions = String.join(", ", editedImageCollection.stream().findFirst().get().getEditModes().stream()
                    .map(operation -> describeEditedImage((EditOperation) operation)).sorted().collect(Collectors.toList()));

            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_KEY_SELECTION_MEDIA, new ParcelableFile(editedImageCollection.stream().findFirst().get().getPath(), true, editActions)));
            finish();
        }
        else if (requestCode == RESULT_INTENT_CAPTURED_VIDEO) {
            List<String> editedVideoPath = (List<String>) intent.getSerializableExtra(EXTRA_KEY_VIDEO_PATH);
            // If the path list is missing, no result is set, so the caller gets the activity's
            // default cancelled result.
            if (editedVideoPath != null)
                setResult(RESULT_OK, new Intent()
                        .putExtra(EXTRA_KEY_SELECTION_MEDIA, new ParcelableFile(editedVideoPath.get(0), false)));

            finish();
        }
        else if (requestCode == ACTIVITY_PURPOSE_AUDIO_CAPTURE) {
            // The recorder's data URI string is passed on as the media path.
            if (intent.getData() != null) {
                Intent result = new Intent();
                result.putExtra(EXTRA_KEY_SELECTION_MEDIA, new ParcelableFile(intent.getDataString(), true));
                setResult(RESULT_OK, result);
                finish();
            } else {
                finishCancelled();
            }
        }
        else if (requestCode == 6) {
            try {
                if (intent.getClipData() != null) {
                    // Limit defaults to 10 here, unlike the default of 2 used when choosing single
                    // or multiple selection.
                    int maxItemCount = getIntent().getIntExtra(EXTRA_KEY_MEDIA_LIMIT, 10);

                    // only process up to permitted limit
                    if (maxItemCount > intent.getClipData().getItemCount()) maxItemCount = intent.getClipData().getItemCount();
                    // After clamping: with a limit of 3 and 5 picked items, 3 are copied and
                    // TOO_MANY_PHOTOS is set. Exactly one picked item, with a limit above 0, goes
                    // to the editor instead, and its result arrives later.
                    if (maxItemCount > 0 && intent.getClipData().getItemCount() == 1) {
                        openImageEditor(intent.getClipData().getItemAt(0).getUri());
                        return;
                    }
                    ArrayList<ParcelableFile> fileData = new ArrayList<>();
                    for (int i = 0; i < maxItemCount; i++) {
                        File file = FileUtils.getFile(MediaCaptureActivity.this, intent.getClipData().getItemAt(i).getUri());
                        // The timestamp plus the loop index keeps names unique within one batch.
                        // Every copy gets a .png name whatever its source format.
                        File file1 = new File(fileManager.getMediaDir(), "GALLERY_IMAGE" + System.currentTimeMillis() + "_" + i + ".png");
                        fileManager.copyFile(file, file1);
                        fileData.add(new ParcelableFile(file1.getPath(), true));
                    }
                    Intent result = new Intent();
                    result.putParcelableArrayListExtra(EXTRA_KEY_SELECTION_IMAGE_LIST, fileData);

                    // The comparison is against the clamped count, so the flag is set exactly when
                    // items were dropped.
                    if (intent.getClipData().getItemCount() > maxItemCount) {
                        result.putExtra(EXTRA_KEY_TOO_MANY_PHOTOS, true);
                    }

                    setResult(RESULT_OK, result);
                    finish();
                } else if (intent.getData() != null) {
                    openImageEditor(intent.getData());
                    return;
                }
            } catch (IOException e) {
                // finish runs before setResult was reached, so the caller sees the default
                // cancelled result.
                finish();
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        else if (requestCode == 7) {
            try {
                Uri uri = intent.getData();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                long duration;
                try {
                    retriever.setDataSource(getApplicationContext(), uri);
                    // Duration metadata is in milliseconds. A missing value makes parseLong throw
                    // NumberFormatException, which the RuntimeException catch handles.
                    duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } finally {
                    retriever.release();
                }

                // 180000 ms is three minutes, matching maxDuration(180) seconds in
                // startVideoCapture.
                if (duration > 180000) {
                    Intent result = new Intent();
                    result.putExtra(EXTRA_KEY_VIDEO_TOO_LONG, true);
                    setResult(RESULT_CANCELED, result);
                }
                else {
                    File file = FileUtils.getFile(MediaCaptureActivity.this, uri);

                    // The picked video is copied so the result points into the app's media
                    // directory rather than the source URI.
                    File file1 = new File(fileManager.getMediaDir(), "VIDEO_FILE" + System.currentTimeMillis() + ".mp4");
                    fileManager.copyFile(file, file1);
                    Intent result = new Intent();
                    result.putExtra(EXTRA_KEY_SELECTION_MEDIA, new ParcelableFile(file1.getPath(), true));
                    setResult(RESULT_OK, result);
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // Runs on success, too-long and error paths alike. After an exception no result was
            // set, so the default cancelled result applies.
            finish();
        }
        else if (requestCode == 9) {
            try {
                Uri uri = intent.getData();
                File file = FileUtils.getFile(MediaCaptureActivity.this, uri);
                String fileName = FileUtils.getFileName(getBaseContext(), uri);
                // names without a dot get no extension
                String baseName = new File(fileName).getName();
                int extensionStart = baseName.lastIndexOf(".");
                String fileExtension = extensionStart >= 0 ? baseName.substring(extensionStart) : "";

                File file1 = new File(fileManager.getMediaDir(), "DOC_FILE" + System.currentTimeMillis() + fileExtension);
                fileManager.copyFile(file, file1);
                Intent result = new Intent();
                // Keeps the user-visible original name while pointing at the copied file's path,
                // size and MIME type.
                result.putExtra(EXTRA_KEY_SELECTION_DOCUMENT, new StoryDocument(fileName, file1.getPath(), file1.length(), FileUtils.getMimeType(file1)));
                setResult(RESULT_OK, result);
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // -1 matches no case, so a missing purpose starts nothing.
        int activityPurpose = getIntent().getIntExtra(EXTRA_KEY_ACTIVITY_PURPOSE, -1);

        switch (activityPurpose) {
            case ACTIVITY_PURPOSE_VIDEO_CAPTURE: {
                // When this returns false, the same action starts later from
                // onRequestPermissionsResult with this request code.
                if (PermissionHelper.requestPermissionsIfNeeded(this, cameraPermissions, PERMISSION_REQUEST_VIDEO_CAPTURE)) {
                    startVideoCapture();
                }
                break;
            }
            case ACTIVITY_PURPOSE_AUDIO_CAPTURE: {
                // Audio recording is launched without any permission check here.
                startAudioRecording();
                break;
            }
            case ACTIVITY_PURPOSE_GALLERY_PICK: {
                if (PermissionHelper.requestPermissionsIfNeeded(this, storagePermissions, PERMISSION_REQUEST_GALLERY_PICK)) {
                    openGalleryPicker();
                }
                break;
            }
            case ACTIVITY_PURPOSE_VIDEO_PICK: {
                if (PermissionHelper.requestPermissionsIfNeeded(this, storagePermissions, PERMISSION_REQUEST_VIDEO_PICK)) {
                    openVideoPicker();
                }
                break;
            }
            case ACTIVITY_PURPOSE_EDIT_IMAGE: {
                // Needs intent data, as set by createImageEditIntent, because openImageEditor
                // calls toString on the URI.
                openImageEditor(getIntent().getData());
                break;
            }
            case ACTIVITY_PURPOSE_DOCUMENT_PICK: {
                if (PermissionHelper.requestPermissionsIfNeeded(this, storagePermissions, PERMISSION_REQUEST_DOCUMENT_PICK)) {
                    openDocumentPicker();
                }
                break;
            }
        }
    }

    private void startVideoCapture() {
        // Records with the camera as MP4 into the media directory, capped at 180 seconds.
        new VideoPicker.Builder(MediaCaptureActivity.this)
                .mode(VideoPicker.Mode.CAMERA)
                .directory(fileManager.getMediaDir().getAbsolutePath())
                .extension(VideoPicker.Extension.MP4)
                .maxDuration(180)
                .build();
    }

    private void startAudioRecording() {
        Intent intent = new Intent(MediaCaptureActivity.this, AudioRecordingActivity.class);
        startActivityForResult(intent, ACTIVITY_PURPOSE_AUDIO_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A single denied entry in grantResults is enough to finish with the permission-failure
        // result.
        if (!PermissionHelper.allPermissionsGranted(grantResults)) {
            finishWithPermissionFailure();
            return;
        }

        if (requestCode == PERMISSION_REQUEST_VIDEO_CAPTURE)            startVideoCapture();
        else if (requestCode == PERMISSION_REQUEST_GALLERY_PICK)        openGalleryPicker();
        else if (requestCode == PERMISSION_REQUEST_VIDEO_PICK)          openVideoPicker();
        else if (requestCode == PERMISSION_REQUEST_DOCUMENT_PICK)       openDocumentPicker();
    }

    @Override
    protected void onStart() {
        super.onStart();

        setVisible(true);
    }

    /**
     * Targets SquareCameraWrapperActivity rather than this activity, so the AV_CAPTURE purpose is
     * read there.
     */
    public static Intent createCameraCaptureIntent(Activity activity) {
        Intent intent = new Intent(activity, SquareCameraWrapperActivity.class);
        intent.putExtra(MediaCaptureActivity.EXTRA_KEY_ACTIVITY_PURPOSE, MediaCaptureActivity.ACTIVITY_PURPOSE_AV_CAPTURE);
        return intent;
    }

    public static Intent createImageEditIntent(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, MediaCaptureActivity.class);
        intent.putExtra(MediaCaptureActivity.EXTRA_KEY_ACTIVITY_PURPOSE, MediaCaptureActivity.ACTIVITY_PURPOSE_EDIT_IMAGE);
        intent.setData(uri);
        return intent;
    }

    public static Intent createDocumentPickerIntent(Activity activity) {
        Intent intent = new Intent(activity, MediaCaptureActivity.class);
        intent.putExtra(MediaCaptureActivity.EXTRA_KEY_ACTIVITY_PURPOSE, ACTIVITY_PURPOSE_DOCUMENT_PICK);
        return intent;
    }

    public static Intent createGalleryIntent(Activity activity, int currentPhotos) {
        Intent intent = new Intent(activity, MediaCaptureActivity.class);
        intent.putExtra(MediaCaptureActivity.EXTRA_KEY_ACTIVITY_PURPOSE, MediaCaptureActivity.ACTIVITY_PURPOSE_GALLERY_PICK);
        // The limit is what remains of 10. For example, 7 current photos leave 3, which
        // onActivityResult uses to clamp the selection.
        intent.putExtra(MediaCaptureActivity.EXTRA_KEY_MEDIA_LIMIT, 10 - currentPhotos);
        return intent;
    }

    public static Intent createVideoPickIntent(Activity activity) {
        Intent intent = new Intent(activity, MediaCaptureActivity.class);
        intent.putExtra(MediaCaptureActivity.EXTRA_KEY_ACTIVITY_PURPOSE, ACTIVITY_PURPOSE_VIDEO_PICK);
        return intent;
    }

    public static Intent createAudioRecordingIntent(Activity activity) {
        Intent intent = new Intent(activity, MediaCaptureActivity.class);
        intent.putExtra(MediaCaptureActivity.EXTRA_KEY_ACTIVITY_PURPOSE, ACTIVITY_PURPOSE_AUDIO_CAPTURE);
        return intent;
    }

    public static Intent createVideoCaptureIntent(Activity activity) {
        Intent intent = new Intent(activity, MediaCaptureActivity.class);
        intent.putExtra(MediaCaptureActivity.EXTRA_KEY_ACTIVITY_PURPOSE, ACTIVITY_PURPOSE_VIDEO_CAPTURE);
        return intent;
    }

    /**
     * Returns null when the result carries no image list, as after a single-image edit.
     */
    public static List<ParcelableFile> getSelectedImageList(Intent intent) {
        return intent.getParcelableArrayListExtra(EXTRA_KEY_SELECTION_IMAGE_LIST);
    }

    public static StoryDocument getSelectedDocument(Intent intent) {
        return intent.getParcelableExtra(EXTRA_KEY_SELECTION_DOCUMENT);
    }

    public static ParcelableFile getSelectedMedia(Intent intent) {
        return intent.getParcelableExtra(EXTRA_KEY_SELECTION_MEDIA);
    }
}
