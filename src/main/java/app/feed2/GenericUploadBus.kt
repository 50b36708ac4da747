package app.feed2

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Tells the generic-service screens that an action has been uploaded: UploadGenericActionWorker
 * passes the new action's id, and the screens reload when it arrives.
 */
@Singleton
class GenericUploadBus @Inject constructor() {

    private val uploads = MutableSharedFlow<Long>(extraBufferCapacity = 16)

    fun enqueueUpload(id: Long) {
        uploads.tryEmit(id)
    }

    fun flow(): SharedFlow<Long> = uploads.asSharedFlow()

    val events: SharedFlow<Long> get() = flow()
}
