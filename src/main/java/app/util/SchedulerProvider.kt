package app.util

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each call returns the shared RxJava scheduler, not a new instance.
 */
class SchedulerProvider {

    fun getIoScheduler(): Scheduler =
        Schedulers.io()

    fun getMainScheduler(): Scheduler =
        AndroidSchedulers.mainThread()
}
