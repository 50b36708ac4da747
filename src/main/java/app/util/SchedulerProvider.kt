/*
 * Exposes RxJava's IO scheduler and the Android main-thread scheduler, looked up afresh on every
 * property read.
 */
package app.util

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider {

    val ioScheduler: Scheduler
        get() = Schedulers.io()

    val mainScheduler: Scheduler
        get() = AndroidSchedulers.mainThread()
}
