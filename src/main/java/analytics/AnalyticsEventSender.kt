/*
 * Stores analytics events as JSON in a local Kinesis Firehose queue and uploads them in batches.
 * trackEntityEvent fills the injected builder with the event fields plus device and network facts,
 * serializes the result with Gson and passes it to saveEvent, which writes it to the queue under
 * the cache directory. Once the queued bytes pass a threshold, submitRecords runs AWS client
 * initialization and then the flush on the IO scheduler. Results come back on the main scheduler,
 * and errors go to SubmitErrorHandler.
 */
package analytics

import android.content.Context
import android.util.Log
import de.elridor.R
import app.util.NetworkInfo
import app.util.SchedulerProvider
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder
import com.amazonaws.regions.Regions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AnalyticsEventSender(
    private val context: Context,
    private val gson: Gson,
    private val eventFactory: AnalyticsEventBuilder,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Wraps the callback-based AWS initialization so the flush chained after it starts only once
     * the callback has signalled completion.
     */
    private fun createInitializeCompletable(): Completable {
        return Completable.create { emitter: CompletableEmitter ->
            initializeAws(
                emitter
            )
        }
    }

    private fun initializeAws(emitter: CompletableEmitter) {
        AWSMobileClient.getInstance()
            .initialize(context, AwsInitCallback(emitter))
    }

    /**
     * Completes on any result, including a null one, and fails on error. Neither signal is sent
     * once the subscription is disposed.
     */
    private class AwsInitCallback(
        /**
         * Emitter to notify about the result
         */
        private val emitter: CompletableEmitter
    ) : Callback<UserStateDetails> {
        override fun onResult(result: UserStateDetails?) {
            if (!emitter.isDisposed) {
                emitter.onComplete()
            }
        }

        override fun onError(e: Exception) {
            e.printStackTrace()
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Each call builds a new recorder over the cache directory with the same region and client,
     * and then measures how much is queued there.
     */
    private fun saveEvent(eventJson: String) {
        val firehoseRecorder: KinesisFirehoseRecorder = KinesisFirehoseRecorder(
            context.cacheDir,
            Regions.EU_CENTRAL_1,
            AWSMobileClient.getInstance()
        )

        firehoseRecorder.saveRecord(eventJson.toByteArray(), "myo-android-events")
        Log.i("Events", "Save event: $eventJson")

        val eventsSize: Long = firehoseRecorder.diskBytesUsed
        // Above 25000 queued bytes, for example 25001, the whole queue is uploaded. At exactly
        // 25000 it keeps waiting.
        if (eventsSize > 25000) {
            submitRecords(firehoseRecorder)
        }

        Log.d("Events", "Event quota: " + firehoseRecorder.diskBytesUsed + " / " + firehoseRecorder.diskByteLimit)
    }

    private fun logSubmitted() {
        Log.i("Events", "AWS analytics records submitted")
    }

    /**
     * The lock covers only building and subscribing to the chain. Initialization and the flush run
     * afterwards on the IO scheduler, and success is logged on the main scheduler.
     */
    @Synchronized
    fun submitRecords(firehoseRecorder: KinesisFirehoseRecorder) {
        Log.d("Events", "Submit AWS analytics records")
        createInitializeCompletable()
            .andThen(createSubmitCompletable(firehoseRecorder))
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribe(
                { logSubmitted() },
                SubmitErrorHandler
            )
    }

    private fun createSubmitCompletable(firehoseRecorder: KinesisFirehoseRecorder): Completable {
        return Completable.create { emitter: CompletableEmitter ->
            flushRecorder(
                firehoseRecorder,
                emitter
            )
        }
    }

    /**
     * Completes only after submitAllRecords returns. Any exception it throws goes to the emitter,
     * so it reaches SubmitErrorHandler through the chain.
     */
    private fun flushRecorder(
        firehoseRecorder: KinesisFirehoseRecorder,
        emitter: CompletableEmitter
    ) {
        try {
            firehoseRecorder.submitAllRecords()
            emitter.onComplete()
        } catch (exception: Exception) {
            emitter.onError(exception)
        }
    }

    fun trackEvent(eventName: String) {
        trackEntityEvent(eventName, null, null, null)
    }

    /**
     * Logs every upload error, but sends no crash report when the error is an UnknownHostException
     * or its cause is an UnknownHostException or SocketTimeoutException. A SocketTimeoutException
     * thrown directly, with no such cause, is still reported.
     */
    private object SubmitErrorHandler : (Throwable) -> Unit {
        private fun reportError(error: Throwable) {
            Log.e("Events", "Send AWS events error", error)
            if (error !is UnknownHostException &&
                (error.cause == null || error.cause !is UnknownHostException) &&
                error.cause !is SocketTimeoutException
            ) {
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }

        override fun invoke(error: Throwable) {
            reportError(error)
        }
    }

    /**
     * extraParams is turned into a JSON string before it reaches the builder, and null stays null.
     * The tablet flag, internet state and SIM operator name are read at call time.
     */
    fun trackEntityEvent(
        eventName: String,
        entityName: String? = null,
        entityId: Long? = null,
        extraParams: Any? = null
    ) {

        val event = eventFactory
            .setEventName(eventName)
            .setEntityName(entityName)
            .setEntityId(entityId)
            .setExtraParams(if (extraParams != null) gson.toJson(extraParams) else null)
            .setTablet(context.resources.getBoolean(R.bool.tablet))
            .setActiveInternet(NetworkInfo.hasActiveTransport(context))
            .setMobileProvider(NetworkInfo.getSimOperatorName(context))
            .build()

        Log.d(
            "Events-Debug",
            "Event: Event Name: " + eventName + ", Entity name: " + entityName + ", EntityId: " + entityId + ", ExtraParams: " + gson.toJson(
                extraParams
            )
        )
        // The whole built event is serialized, and this string is what gets queued and uploaded.
        val json: String = gson.toJson(event)
        saveEvent(json)
    }
}
