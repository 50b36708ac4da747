package app.feed2

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The app-wide upload event bus: the upload workers post the progress of each post upload, and
 * screens observe it. Only events posted while a screen observes reach it; nothing is replayed.
 */
class EventBus private constructor() {

    // Workers post from their own threads, so the subject is serialized.
    private val uploads = PublishSubject.create<UploadProgress>().toSerialized()

    fun post(progress: UploadProgress) {
        uploads.onNext(progress)
    }

    fun observeUpload(): Observable<UploadProgress> = uploads.hide()

    fun observeUploadProgress() = observeUpload()

    fun uploadProgress() = observeUpload()

    // The upload in progress, so a list loaded meanwhile can show it as uploading.
    @Volatile
    private var currentUpload: UploadProgress? = null

    fun getCurrentUpload(): UploadProgress? = currentUpload

    fun setCurrentUpload(progress: UploadProgress?) {
        currentUpload = progress
    }

    companion object {
        private val bus = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = bus
    }
}
