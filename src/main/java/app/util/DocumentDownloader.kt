/*
 * Saves documents to the public Downloads folder through the system DownloadManager.
 * downloadDocument asks AccountApi for a download URL, and each successful state goes to
 * enqueueDownload. enqueueDownload builds the request, adds the stored token header for non-public
 * URLs, names the target file with downloadFileName, and lets the system service do the transfer.
 */
package app.util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import app.api2.AccountApi
import app.document.StoryDocument
import auth.repository.ApiState
import de.elridor.data.local.prefs.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DocumentDownloader(
    private val documentsRepository: AccountApi,
    private val preferenceHelper: AppPreferences
) {

    fun enqueueDownload(
        context: Context,
        name: String,
        url: String,
        mimeType: String?,
        isPublic: Boolean
    ) {
        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setTitle(name)

        // The header value joins token type and access token with one space; type "Bearer" and
        // token "t1" give "Bearer t1".
        if (!isPublic) {
            val authorization = String.format(
                "%s %s",
                preferenceHelper.getTokenType(),
                preferenceHelper.getAccessToken()
            )
            request.addRequestHeader("Authorization", authorization)
        }

        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS.toString(),
            downloadFileName(name)
        )

        // With a null type no MIME type is set on the request.
        mimeType?.let { request.setMimeType(it) }

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }

    /**
     * Spaces, slashes and backslashes become underscores, so "Q1 report/v2" gives "Q1_report_v2";
     * "." and ".." become "_" and "__", so the name never points at the current or parent
     * directory.
     */
    private fun downloadFileName(name: String): String {
        val fileName = name.replace(" ", "_").replace('/', '_').replace('\\', '_')
        return if (fileName == "." || fileName == "..") fileName.replace('.', '_') else fileName
    }

    fun downloadDocument(context: Context, document: StoryDocument) {
        // The scope is not kept, so the collection cannot be cancelled from here; launchIn starts
        // a second coroutine in the same scope.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch {
            documentsRepository.getDownloadUrl(document.url)
                .onEach { state ->
                    if (state is ApiState.Success) {
                        // Other states are skipped; a non-String payload throws
                        // ClassCastException.
                        val url = state.data as String
                        // A URL other than the document's own needs no authorization header
                        val isPublic = url != document.url
                        enqueueDownload(context, document.name, url, document.type, isPublic)
                    }
                }
                .launchIn(scope)
        }
    }
}
