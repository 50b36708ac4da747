package app.complaint

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import app.util.RelativeTimeFormatter
import de.elridor.R
import de.elridor.networking.models.services.IntegrationComplaint
import de.elridor.networking.models.services.IntegrationComplaintUser
import de.elridor.networking.models.services.getBackground
import de.elridor.networking.models.services.getName
import de.elridor.networking.models.services.getTextColor

/**
 * One row of the complaint list (ComplaintListAdapter, layout comment_item): the author badge, the
 * laundry type, reasons, location, status chip, creation time, the latest comment and an input
 * for a new comment. canReadComments shows the comment part, canCreateComments the input (only
 * while comments are expanded).
 */
class CommentViewModel(
    context: Context,
    val complaint: IntegrationComplaint,
    private val canReadComments: Boolean,
    private val canCreateComments: Boolean,
    private val listener: (IntegrationComplaint) -> Unit,
    private val userProfileListener: (IntegrationComplaintUser) -> Unit,
    private val commentListener: (String?) -> Unit,
    private val commentChangedListener: () -> Unit,
    private val commentsExpanded: Boolean
) {

    // Author badge: name and profile image of the complaint's creator.
    val statusLabel = MutableLiveData<String?>(
        complaint.createdBy?.let { "${it.firstName} ${it.lastName}" }
    )
    val statusImageUrl = MutableLiveData<String?>(complaint.createdBy?.profileImage?.preview?.url)

    val tagText = MutableLiveData<Spanned?>(
        complaint.laundryTypes.firstOrNull()?.let {
            HtmlCompat.fromHtml(
                context.getString(R.string.complaint_title, it.getName(context)),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }
    )

    val authorText = MutableLiveData<Spanned?>(
        if (complaint.complaintReasons.isEmpty()) null else HtmlCompat.fromHtml(
            context.getString(
                R.string.complaint_content,
                complaint.complaintReasons.joinToString { it.getName(context) }
            ),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    )

    val detailText = MutableLiveData<String?>(complaint.description)

    val hintText = MutableLiveData<Spanned?>(
        complaint.locationText?.let {
            HtmlCompat.fromHtml(
                context.getString(R.string.case_location_provider, it),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }
    )

    // Status chip
    val extraText = MutableLiveData<String>(complaint.status.getName(context))
    val extraTextColor = MutableLiveData<Int>(ContextCompat.getColor(context, complaint.status.getTextColor()))
    val extraBackground = MutableLiveData<Int>(complaint.status.getBackground())

    val counterText = MutableLiveData<String>(RelativeTimeFormatter.formatRelative(context, complaint.createdOn))

    val countText = MutableLiveData<String?>(complaint.counts?.comments?.total?.toString())

    val dividerVisible = MutableLiveData<Boolean>(canReadComments)

    val avatarPlaceholder = MutableLiveData<Drawable?>(ContextCompat.getDrawable(context, R.drawable.badge_placeholder))

    // Text of the new comment, bound two-way to the input.
    val commentText = MutableLiveData<String>("")

    fun isActionsVisible(): Boolean = canReadComments

    fun isInputVisible(): Boolean = canCreateComments && commentsExpanded

    fun isTagVisible(): Boolean = complaint.laundryTypes.isNotEmpty()

    fun onCommentTextChanged() {
        commentChangedListener()
    }

    // The send button of the new-comment input.
    fun onCloseClicked() {
        commentListener(commentText.value)
    }

    fun onRootClicked() {
        listener(complaint)
    }

    fun onStatusClicked() {
        complaint.createdBy?.let { userProfileListener(it) }
    }
}
