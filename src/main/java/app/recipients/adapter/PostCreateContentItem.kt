/*
 * Binds the post-compose form row: a text field plus a media area whose visible children depend on
 * contentType. Typed text goes both into this item's own text field and to the view model. Media
 * actions (remove, select, full-screen preview, audio playback) go to viewModel and exoUtil. The
 * photo and document adapters are built once per item, read content directly and are attached only
 * in the IMAGE and DOCUMENT modes. Every bind re-installs listeners and sets the visibility of the
 * children it handles, because a recycled view keeps whatever the previous bind left.
 */
package app.recipients.adapter

import android.content.Intent
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem
import app.databinding.ComplaintFormBinding
import app.document.StoryDocument
import app.documents.DocumentListAdapter
import app.documents.PhotoAdapter
import app.image.ImageLoader
import com.xwray.groupie.Item
import app.media.ExoUtil
import app.post2.PostMedia
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.util.IndexedList
import app.util.KeyboardUtils
import app.util.TextWatcherAdapter
import app.util.setSafeClickListener
import de.elridor.postcreate.PublishPostViewModel
import de.elridor.videoplayer.FullscreenVideoActivity

class PostCreateContentItem(
    private var text: String,
    private val contentType: String,
    private val content: List<PostMedia>,
    private val textOnly: Boolean,
    private val viewModel: PublishPostViewModel,
    private val exoUtil: ExoUtil
) : BindableItem<ViewBinding>() {

    /**
     * The adapter reads this item's content list through IndexedList, so it always sees this
     * item's media. Removal is forwarded by position, and selection is forwarded by the media's
     * url.
     */
    private val mediaAdapter = PhotoAdapter(
        object : IndexedList {
            override fun get(index: Int): PostMedia = content[index]

            override fun getCount(): Int = content.size
        },
        object : PhotoAdapter.PhotoListener {
            override fun onPhotoRemoved(position: Int) {
                viewModel.removeMedia(position)
            }

            override fun onPhotoSelected(media: PostMedia) {
                viewModel.setImageUrl(media.url)
            }
        },
    )

    /**
     * Selecting a document removes the media whose url matches the document's url. If no url
     * matches, indexOfFirst yields -1, and that value is what gets passed to removeMedia.
     */
    private val documentAdapter = DocumentListAdapter(
        true,
        object : DocumentListAdapter.DocumentListener {
            override fun onDocumentSelected(document: StoryDocument) {
                viewModel.removeMedia(content.indexOfFirst { it.url == document.url })
            }
        })


    override fun getLayout(): Int = LayoutIds.complaint_form

    /**
     * textOnly and viewModel are not compared, so a change in textOnly alone counts as the same
     * content and does not rebind.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is PostCreateContentItem && this.text == other.text && this.contentType == other.contentType && this.content.size == other.content.size && this.content == other.content

    override fun isSameAs(other: Item<*>): Boolean =
        other is PostCreateContentItem

    override fun initializeViewBinding(view: View) =
        ComplaintFormBinding.bind(view)

    override fun bind(binding: ViewBinding, position: Int) =
        bindContent(binding as ComplaintFormBinding, position)

    fun bindContent(binding: ComplaintFormBinding, position: Int) {

        // With a non-null residentId in the current state, the input is capped at 5 lines.
        // Otherwise maxLines is not touched here.
        if (viewModel.container.stateFlow.value.residentId != null) {
            binding.inputText.maxLines = 5
        }

        (binding.inputText.tag as? TextWatcher)?.let { binding.inputText.removeTextChangedListener(it) }
        // The previous watcher is kept in the field's tag and removed first. Without this, a
        // recycled field would pile up watchers that still write into older items. The new watcher
        // stores the trimmed text on this item and sends the same trimmed value to the view model.
        val watcher = TextWatcherAdapter {
            text = it.toString().trim()
            viewModel.setText(it.toString().trim())
        }
        binding.inputText.addTextChangedListener(watcher)
        binding.inputText.tag = watcher

        // When focus is lost, the keyboard is hidden, and the text-filled event is tracked only if
        // the field is not empty.
        binding.inputText.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                KeyboardUtils.KeyboardHider.hideKeyboard(view)
            }
            view.apply {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty((view as EditText).text)) {
                        viewModel.trackTextFilled()
                    }
                }
            }
        }

        // Tracks text filled when a touch is released while the field is empty. Returning false
        // leaves the touch unconsumed, so the EditText still gets focus and the cursor.
        binding.inputText.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP ->
                    if (TextUtils.isEmpty((view as EditText).text)) {
                        viewModel.trackTextFilled()
                    }
            }
            false
        }

        // These five click listeners only report tracking events. Only error uses the safe click
        // listener; the others use plain setOnClickListener.
        binding.error.setSafeClickListener {
            viewModel.trackMediaPicked()
        }

        binding.footer.setOnClickListener {
            viewModel.trackMediaPreview()
        }

        binding.counter.setOnClickListener {
            viewModel.trackPublishStarted()
        }

        binding.hint.setOnClickListener {
            viewModel.trackRecordAudio()
        }

        binding.title.setOnClickListener {
            viewModel.trackMediaChooser()
        }

        // setText runs only when the field differs from text, so an unchanged field keeps the
        // user's cursor. When it does run, the watcher added above fires and reports the trimmed
        // text to the view model. The cursor is then moved to the end, or to 0 if the text is
        // null.
        val textSame = binding.inputText.text.toString() == text
        if (!textSame) {
            binding.inputText.setText(text)
            binding.inputText.setSelection(binding.inputText.text?.length ?: 0)
        }

        // A contentType matching none of these strings changes no visibility, so the view keeps
        // its previous state.
        when (contentType) {
            "TEXT" -> {
                // In TEXT mode, only error, footer and counter depend on textOnly. Every other
                // media child is hidden.
                if (textOnly) {
                    binding.error.visibility = View.GONE
                    binding.footer.visibility = View.GONE
                    binding.counter.visibility = View.GONE
                } else {
                    binding.error.visibility = View.VISIBLE
                    binding.footer.visibility = View.VISIBLE
                    binding.counter.visibility = View.VISIBLE
                }
                binding.resultList.visibility = View.GONE
                binding.label.visibility = View.GONE
                binding.optionList.visibility = View.GONE
                binding.leftIcon.visibility = View.GONE
                binding.rightIcon.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
                binding.player.visibility = View.GONE
                binding.hint.visibility = View.GONE
                binding.title.visibility = View.GONE
            }

            "VIDEO" -> {
                // With no video, the error and footer buttons are shown and the preview controls
                // are hidden. With a video, the reverse holds, and the preview uses the last
                // element of content.
                if (content.isEmpty()) {
                    binding.leftIcon.visibility = View.GONE
                    binding.rightIcon.visibility = View.GONE
                    binding.closeButton.visibility = View.GONE
                    binding.error.visibility = View.VISIBLE
                    binding.footer.visibility = View.VISIBLE
                } else {
                    binding.leftIcon.visibility = View.VISIBLE
                    binding.rightIcon.visibility = View.VISIBLE
                    binding.closeButton.visibility = View.VISIBLE

                    binding.error.visibility = View.GONE
                    binding.footer.visibility = View.GONE

                    // A complete upload is loaded from its url. Otherwise the local
                    // thumbnailBitmap is shown.
                    if (content.last().isComplete) {
                        ImageLoader.with(binding.root.context).load(content.last().url).into(binding.leftIcon)
                    } else {
                        ImageLoader.with(binding.root.context).load(content.last().thumbnailBitmap)
                            .into(binding.leftIcon)
                    }

                    binding.closeButton.visibility = View.VISIBLE
                    // Closing releases the player first and then removes the media at index 0.
                    binding.closeButton.setSafeClickListener {
                        exoUtil.release()
                        viewModel.removeMedia(0)
                    }

                    binding.rightIcon.setSafeClickListener {
                        // Opens FullscreenVideoActivity and passes the last item's url as the
                        // "video_uri" extra.
                        binding.root.context.startActivity(Intent(binding.root.context, FullscreenVideoActivity::class.java).apply {
                            putExtra(
                                "video_uri",
                                content.last().url
                            )
                        })
                    }

                }
                binding.counter.visibility = View.GONE
                binding.resultList.visibility = View.GONE
                binding.label.visibility = View.GONE
                binding.optionList.visibility = View.GONE
                binding.player.visibility = View.GONE
                binding.hint.visibility = View.GONE
                binding.title.visibility = View.GONE
            }

            "IMAGE" -> {
                // A new horizontal LinearLayoutManager is created and attached on every IMAGE bind
                // before mediaAdapter is set.
                val layoutManager = LinearLayoutManager(binding.root.context)
                binding.resultList.layoutManager = layoutManager
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                binding.resultList.layoutManager = layoutManager
                binding.resultList.adapter = mediaAdapter
                binding.error.visibility = View.VISIBLE
                binding.footer.visibility = View.VISIBLE
                binding.counter.visibility = View.GONE
                binding.resultList.visibility = View.VISIBLE
                // The label is shown only when mediaAdapter reports at least one item.
                binding.label.visibility =
                    if (mediaAdapter.itemCount <= 0) View.GONE else View.VISIBLE
                binding.optionList.visibility = View.GONE
                binding.leftIcon.visibility = View.GONE
                binding.rightIcon.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
                binding.player.visibility = View.GONE
                binding.hint.visibility = View.GONE
                binding.title.visibility = View.GONE
            }

            "AUDIO" -> {
                binding.error.visibility = View.GONE
                binding.footer.visibility = View.GONE
                binding.counter.visibility = View.GONE
                binding.resultList.visibility = View.GONE
                binding.label.visibility = View.GONE
                binding.optionList.visibility = View.GONE
                binding.leftIcon.visibility = View.GONE
                binding.rightIcon.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
                binding.title.visibility = View.GONE
                // The delete button lives inside the player view and is found by id. Clicking it
                // removes the media at index 0 and then releases the player.
                binding.player.findViewById<ImageButton>(ResourceIds2.delete_audio).visibility = View.VISIBLE
                binding.player.findViewById<ImageButton>(ResourceIds2.delete_audio).setOnClickListener {
                    viewModel.removeMedia(0)
                    exoUtil.release()
                }

                // With audio present, the player is prepared with the first item's url and the
                // hint is hidden. With no audio, only the hint is shown.
                if (content.isNotEmpty()) {
                    binding.hint.visibility = View.GONE
                    binding.player.visibility = View.VISIBLE
                    exoUtil.preparePlayer(binding.player, content[0].url)
                } else {
                    binding.hint.visibility = View.VISIBLE
                    binding.player.visibility = View.GONE
                }
            }

            "DOCUMENT" -> {
                // Each PostMedia becomes a StoryDocument that keeps its name, url and size, and
                // the list is handed to documentAdapter on every bind.
                binding.optionList.adapter = documentAdapter
                val documents = content.map {
                    StoryDocument(name = it.name, url = it.url, size = it.size)
                }
                documentAdapter.setDocuments(documents)
                binding.error.visibility = View.GONE
                binding.footer.visibility = View.GONE
                binding.counter.visibility = View.GONE
                binding.resultList.visibility = View.GONE
                binding.label.visibility = View.GONE
                binding.optionList.visibility = View.VISIBLE
                binding.leftIcon.visibility = View.GONE
                binding.rightIcon.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
                binding.player.visibility = View.GONE
                binding.hint.visibility = View.GONE
                // The title is hidden once there are 10 or more documents. For example, 9
                // documents leave it visible, and 10 hide it.
                binding.title.visibility =
                    if (content.size >= 10) View.GONE else View.VISIBLE
            }
        }


    }

    companion object {
        private const val TAG = "PostCreateContentItem"
    }
}
