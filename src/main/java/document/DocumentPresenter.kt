package document

import data.remote.DataRepository
import documentview.DocumentView
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import presenter.BasePresenter
import app.util.SchedulerProvider

class DocumentPresenter<V : DocumentView>(
    interactor: DataRepository,
    schedulerProvider: SchedulerProvider,
    disposable: CompositeDisposable
) : BasePresenter<V, DataRepository>(interactor, schedulerProvider, disposable),
    DocumentMvpPresenter {

    private var tempFile: File? = null

    override fun getFile(): File? = tempFile

    /**
     * Download document.
     *
     * @param documentUrl    The href of document link
     */
    override fun downloadDocument(documentUrl: String) {
        disposables.add(
            session!!.download(documentUrl)
                .map { content ->
                    val newFile = view?.targetFile
                    // Runs on the IO scheduler, so the blocking body read and file write stay off
                    // the main thread. A null view, target file or response body throws here and
                    // reaches handleException.
                    newFile!!.writeBytes(content.body()!!.bytes())
                    return@map newFile
                }
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.hideLoading() }
                .subscribe({
                    // Set only after a successful write; on failure getFile keeps returning the
                    // previous file.
                    tempFile = it
                    view?.showDocument(tempFile)
                }, this::handleException)
        )
    }
}
