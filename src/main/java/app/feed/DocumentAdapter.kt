/*
 * Shows StoryDocument rows with each document's name, formatted size and a download button, and
 * passes taps on to a DocumentListener. setDocuments replaces the list and rebinds every row.
 * getItemCount and getItemViewType decide between document rows (type 0) and a single "more" row
 * (type 1), which is used only in limited mode. onCreateViewHolder and onBindViewHolder then pick
 * the holder class from that type.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageButtonPairBinding
import app.databinding.MessageBinding
import app.document.StoryDocument
import app.resources.QuantityStrings
import app.util.FileUtils

class DocumentAdapter(private val limited: Boolean, val listener: DocumentListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's only state. Both inner holders read it, and only setDocuments replaces its
     * contents.
     */
    private val documents = mutableListOf<StoryDocument>()

    // In limited mode at most four rows are shown; the fourth links to the remaining documents.
    override fun getItemCount() =
        if (limited) if (documents.size < 4) documents.size else 4 else documents.size

    override fun getItemViewType(position: Int): Int {
        // Only position 3 in limited mode is the "more" row. Every other position, and every
        // position when not limited, is a document row.
        return if (limited && position == 3) 1
        else 0
    }

    /**
     * Copies the elements into the adapter's own list, so adding to or removing from the caller's
     * list later does not change what is shown.
     */
    fun setDocuments(data: List<StoryDocument>) {
        documents.clear()
        documents.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DocumentViewHolder) {
            // The cast in the else branch depends on onCreateViewHolder creating only these two
            // holder types.
            holder.bind(documents[position])
        } else (holder as MoreViewHolder).bind()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = if (viewType == 0) {
        // View type 0 inflates a document row, and any other type gets the "more" row.
        DocumentViewHolder(
            ImageButtonPairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    } else MoreViewHolder(
        MessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    inner class MoreViewHolder(private val binding: MessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // Counts the documents not shown in the first three rows. For example, 10 documents
            // gives 7, which both selects the plural form and fills the format argument.
            binding.messageText.text =
                binding.root.context.resources.getQuantityString(
                    QuantityStrings.more,
                    documents.size - 3,
                    documents.size - 3
                )

            // The whole row is the tap target for the "more" action.
            binding.root.setOnClickListener(::notifyMoreClick)
        }

        private fun notifyMoreClick(view: View) {
            listener.onMoreClicked()
        }
    }

    inner class DocumentViewHolder(private val binding: ImageButtonPairBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(document: StoryDocument) {
            binding.firstText.text = document.name
            binding.root.setOnClickListener {
                listener.onDocumentClicked(document)
            }
            // A null size is formatted as 0L.
            binding.secondText.text = FileUtils.formatFileSize(document.size ?: 0L)
            // Tapping the second button reports onDownloadClicked. No long-press listener is
            // set.
            binding.secondButton.setOnClickListener {
                notifyDownloadClick(document, it)
            }
        }

        private fun notifyDownloadClick(document: StoryDocument, view: View) {
            listener.onDownloadClicked(document)
        }
    }

    companion object


    /**
     * Document rows raise onDocumentClicked and onDownloadClicked, and only the "more" row raises
     * onMoreClicked.
     */
    interface DocumentListener {
        fun onMoreClicked()

        fun onDocumentClicked(document: StoryDocument)

        fun onDownloadClicked(document: StoryDocument)
    }
}
