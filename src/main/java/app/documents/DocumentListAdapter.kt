/*
 * Shows the names of StoryDocument items as RecyclerView rows. setDocuments replaces the adapter's
 * own list and refreshes every row. Each row shows the document's name. When isSelectable is true,
 * the row also shows an action button that passes that row's document to the listener.
 */
package app.documents

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActionItemBinding2 as ActionItemBinding
import app.document.StoryDocument
import android.view.View

class DocumentListAdapter(
    val isSelectable: Boolean,
    val listener: DocumentListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface DocumentListener {
        fun onDocumentSelected(document: StoryDocument)
    }

    /**
     * The adapter's own list, changed only by setDocuments. Clearing or editing the caller's list
     * later has no effect until setDocuments is called again.
     */
    private val documents = mutableListOf<StoryDocument>()

    override fun getItemCount(): Int {
        return documents.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ActionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DocumentViewHolder(binding)
    }

    /**
     * Clears and copies, then tells RecyclerView to rebind every row. An empty list gives zero
     * rows.
     */
    fun setDocuments(data: List<StoryDocument>) {
        documents.clear()
        documents.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as DocumentViewHolder).bind(documents[position])
    }

    inner class DocumentViewHolder(
        private val binding: ActionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(document: StoryDocument) {
            binding.labelText.text = document.name

            // Visibility is set in both branches so a recycled row never keeps the button state of
            // the item it showed before.
            when {
                isSelectable -> {
                    binding.actionButton.visibility = View.VISIBLE
                    // Each bind replaces the click listener, so a tap always reports the document
                    // from this row's latest bind.
                    binding.actionButton.setOnClickListener {
                        listener.onDocumentSelected(document)
                    }
                }
                else -> {
                    binding.actionButton.visibility = View.GONE
                }
            }
        }
    }
}
