package document.view

import java.io.File
import ui.base.BaseView

/**
 * The document (PDF) screen as its presenter sees it.
 */
interface DocumentView : BaseView {
    fun showDocument(file: File?)

    /** A new empty file in the cache to download into. */
    fun createCacheFile(): File

    val targetFile: File get() = createCacheFile()

    fun showLoading() = showProgress()

    fun hideLoading() = hideProgress()

    fun showErrorMessage(messageResId: Int) = showError(messageResId)
}
