/*
 * Downloads a document into a file that the attached view provides, then shows it.
 * downloadDocument fetches the URL and writes the whole response body into view.targetFile off the
 * main thread. Back on the main thread, it stores that file in tempFile for getFile and passes it
 * to showDocument. A loading indicator spans the request, and errors go to handleError.
 */
package document

import app.base.UserSession
import data.remote.DataRepository
import document.view.DocumentView
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import okhttp3.ResponseBody
import presenter.base.BasePresenter
import retrofit2.Response
import app.util.SchedulerProvider

class DocumentPresenter(
    private val repository: DataRepository,
    schedulerProvider: SchedulerProvider,
    disposable: CompositeDisposable
) : BasePresenter<DocumentView, UserSession>(repository as? UserSession, schedulerProvider, disposable),
    DocumentMvpPresenter {

    private var tempFile: File? = null

    override fun getFile(): File? = tempFile

    override fun attachView(view: DocumentView) = super.attachView(view)

    override fun detachView() = onDetach()

    /**
     * Download document.
     *
     * @param documentUrl    The href of document link
     */
    override fun downloadDocument(documentUrl: String) {
        compositeDisposable.add(
            repository.fetchUrl(documentUrl)
                .map { content ->
                    val newFile = view?.targetFile
                    @Suppress("UNCHECKED_CAST")
                    newFile!!.writeBytes((content as Response<ResponseBody>).body()!!.bytes())
                    return@map newFile
                }
                .subscribeOn(scheduledProvider.ioScheduler)
                .observeOn(scheduledProvider.mainScheduler)
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.hideLoading() }
                .subscribe({
                    tempFile = it
                    view?.showDocument(tempFile)
                }, this::handleError)
        )
    }
}
