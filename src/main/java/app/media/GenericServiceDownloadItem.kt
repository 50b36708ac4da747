/*
 * Shows one downloadable content entry as a Groupie list row with its name, formatted size and a
 * download button. Tapping the row asks the DocumentActionListener to open the document, and
 * tapping the button asks it to download. Both build a StoryDocument from the content's name and
 * URL. For diffing, any two download items count as the same item, and their contents are equal
 * when their URLs match.
 */
package app.media

import android.view.View
import app.databinding.GenericServiceDownloadBinding
import app.document.StoryDocument
import app.genericservice.DocumentActionListener
import app.resources.LayoutIds
import app.serviceaction.GenericServiceActionContent
import app.util.FileUtils
import app.util.setSafeClickListener

class GenericServiceDownloadItem(
    private val content: GenericServiceActionContent,
    private val listener: DocumentActionListener,
) : com.xwray.groupie.viewbinding.BindableItem<GenericServiceDownloadBinding>() {

    override fun initializeViewBinding(p0: View): GenericServiceDownloadBinding {
        return GenericServiceDownloadBinding.bind(p0)
    }

    override fun getLayout(): Int {
        return de.elridor.R.layout.generic_service_download_item
    }

    override fun hasSameContentAs(other: com.xwray.groupie.Item<*>): Boolean {
        return other is GenericServiceDownloadItem && other.content.url == content.url
    }

    override fun isSameAs(other: com.xwray.groupie.Item<*>): Boolean {
        return other is GenericServiceDownloadItem
    }

    override fun bind(binding: GenericServiceDownloadBinding, position: Int) {
        bindDownload(binding, position)
    }

    fun bindDownload(binding: GenericServiceDownloadBinding, position: Int) {
        // The content name goes into the view called countView.
        binding.countView.text = content.name

        binding.root.setSafeClickListener {
            // A null name becomes an empty string, and a new StoryDocument is built on each click.
            listener.onOpen(StoryDocument(content.name ?: "", content.url))
        }

        // A missing size is formatted as 0 rather than left blank.
        binding.unitView.text = FileUtils.formatFileSize(content.size ?: 0)
        binding.downloadButton.setSafeClickListener {
            listener.onDownload(StoryDocument(content.name ?: "", content.url))
        }
    }
}
