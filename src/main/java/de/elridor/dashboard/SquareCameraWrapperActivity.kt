/*
 * Launches the camera contract on a fresh start, saves the target path across recreation and turns
 * the contract's callback into this activity's result before finishing. onCreate must restore
 * photoFile before the callback fires, since the callback reads nothing else.
 */
package de.elridor.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.storycreate.attachment.ParcelableFile
import app.util.FileStorage
import de.elridor.utils.MediaCaptureActivity
import org.koin.android.ext.android.inject
import java.io.File

/**
 * Takes one photo with the device's camera app into the user's media folder and hands it back the
 * way MediaCaptureActivity does: RESULT_OK with the file under EXTRA_KEY_SELECTION_MEDIA, or
 * RESULT_CANCELED when no photo was taken.
 */
class SquareCameraWrapperActivity : AppCompatActivity() {

    private val fileStorage: FileStorage by inject()

    private var photoFile: File? = null

    private val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
            val file = photoFile
            // A true flag alone is not enough; a missing or zero-length file also counts as no
            // photo.
            if (saved && file != null && file.length() > 0L) {
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(MediaCaptureActivity.EXTRA_KEY_SELECTION_MEDIA, ParcelableFile(file.path, true)),
                )
            } else {
                // Drops the empty file so failed captures leave nothing behind.
                file?.delete()
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoFile = savedInstanceState?.getString(KEY_PHOTO_PATH)?.let(::File)
        // Only a fresh start launches; after recreation the pending result arrives at the
        // re-registered launcher.
        if (savedInstanceState == null) {
            val file = File(fileStorage.mediaDir, "CAMERA_IMAGE" + System.currentTimeMillis() + ".jpg")
            photoFile = file
            takePicture.launch(FileProvider.getUriForFile(this, "$packageName.provider", file))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without this, a recreated activity would have no file and report a cancel.
        photoFile?.let { outState.putString(KEY_PHOTO_PATH, it.path) }
    }

    private companion object {
        const val KEY_PHOTO_PATH = "PHOTO_PATH"
    }
}
