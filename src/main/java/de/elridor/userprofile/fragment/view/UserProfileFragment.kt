/*
 * Displays one user's profile as the view half of a presenter, using the id and role from the
 * fragment arguments. setupViews attaches the presenter with that id and role. The show methods
 * then fill the shared ProfileBinding, hiding and revealing the same generic text views in
 * different ways for employees, residents and relatives. Each show method loads an avatar or
 * initials. It notifies the hosting ProfileChangeListener when the presenter reports the matching
 * update permission. Presenter requests open profile, edit and video-call screens, and a
 * successful result with request code 10 refreshes and offers to invite another relative.
 */
package de.elridor.userprofile.fragment.view

import adapter.LocationListAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import de.elridor.R
import app.di2.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ProfileBinding
import de.elridor.dashboard.fragment.people.relatives.dialog.InviteAnotherRelativeDialog
import de.elridor.networking.models.InviteRelativeJson
import de.elridor.usereditprofile.view.UserEditProfileActivity
import de.elridor.userprofile.view.UserProfileActivity
import de.elridor.videocall.call.view.VideoCallActivity
import javax.inject.Inject
import app.model.profile.EmployeeProfileItem
import app.model.profile.ProfileListItem
import app.model.profile.RelativeProfileItem
import profilepresenter.ProfilePresenter
import profileview.ProfileView
import relatives.RelativesAdapter
import profile.ProfileData
import app.feature.Permission
import app.util.DividerItemDecoration
import videoroom.VideoRoom

@AndroidEntryPoint
class UserProfileFragment : Hilt_UserProfileFragment(), ProfileView {
    private var _binding: ProfileBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView assigns _binding.
     */
    private val binding: ProfileBinding get() = _binding!!

    @Inject
    lateinit var presenter: ProfilePresenter

    /**
     * Set only when the host context implements ProfileChangeListener. Otherwise it stays null and
     * the safe calls drop every notification.
     */
    private var listener: ProfileChangeListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProfileChangeListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        // Undoes the presenter attach made in setupViews once the fragment leaves its host.
        presenter.detach();
        super.onDetach()
    }

    override fun setupViews() {
        // arguments?.getLong yields null only when there is no Bundle, and then !! throws. A
        // Bundle without user_id gives 0. A missing user_role makes getString return null, so the
        // second !! throws.
        val userId = arguments?.getLong("user_id")!!
        val userRole = arguments?.getString("user_role")!!

        presenter.attach(this, userId, userRole)

        // Trace: "SENIOR" gives resident.shown with entity resident. "RELATIVE" gives
        // profile.shown with user.relative. Any other role gives profile.shown with user.employee.
        val trackingAction = if (userRole == "SENIOR") {
            "resident.shown"
        } else {
            "profile.shown"
        }
        val trackingEntity = when (userRole) {
            "SENIOR" -> "resident"
            "RELATIVE" -> "user.relative"
            else -> "user.employee"
        }
        events.trackEntityEvent(trackingAction, trackingEntity, userId)

        binding.historyRv.layoutManager =
            LinearLayoutManager(context)

        // The group starts hidden.
        binding.group.visibility = View.GONE
    }

    override fun showEmployeeProfile(employeeProfileItem: EmployeeProfileItem) {
        binding.firstText.visibility = View.GONE
        binding.secondText.visibility = View.GONE
        binding.emailText.visibility = View.GONE

        binding.thirdText.text = employeeProfileItem.getFullName()
        binding.birthdayText.text = resources.getString(R.string.profile_emlopyee_kind_of_position)
        // A null or empty nodes list hides both the label and the value. Two nodes named A and B
        // show "A, B" through joinToString's default separator, and a single node shows just its
        // name.
        if (!employeeProfileItem.nodes.isNullOrEmpty()) {
            binding.fourthText.visibility = View.VISIBLE
            binding.phoneText.visibility = View.VISIBLE

            if (employeeProfileItem.nodes.size > 1) {
                binding.phoneText.text = employeeProfileItem.nodes.map { it.name }.joinToString()
            } else {
                binding.phoneText.text = employeeProfileItem.nodes.first().name
            }
        } else {
            binding.fourthText.visibility = View.GONE
            binding.phoneText.visibility = View.GONE
        }

        ImageLoader.loadImageOrInitials(
            requireContext(),
            employeeProfileItem.getFullName(),
            employeeProfileItem.imageUrl,
            binding.firstCircleImage
        )

        // The listener is told about the profile only when the employee update permission is
        // granted.
        if (presenter.hasPermission(Permission.EMPLOYEES_UPDATE)) {
            listener?.onProfileChanged()
        }
    }

    override fun showResidentProfile(residentProfileItem: ProfileData) {
        binding.firstText.visibility = View.GONE
        binding.fifthText.visibility = View.GONE
        binding.sixthText.visibility = View.GONE

        binding.thirdText.text = residentProfileItem.fullName
        binding.birthdayText.text = resources.getString(R.string.profile_resident_kind_of_posistion)

        binding.secondText.visibility = View.GONE

        val tags = residentProfileItem.tags
        if (!tags.isNullOrEmpty()) {
            binding.seventhText.visibility = View.VISIBLE
            binding.listRv.visibility = View.VISIBLE

            binding.listRv.layoutManager =
                LinearLayoutManager(context)
            // The divider is added only if none exists, so repeated calls do not stack dividers.
            if (binding.listRv.itemDecorationCount == 0) {
                binding.listRv.addItemDecoration(
                    DividerItemDecoration(
                        requireContext(),
                        R.drawable.divider
                    )
                )
            }
            // Each call installs a new adapter holding the tag names. Tags with a null name are
            // dropped by mapNotNull.
            binding.listRv.adapter = LocationListAdapter()

            (binding.listRv.adapter as LocationListAdapter)
                .setItems(tags.mapNotNull { it.name })
        }

        // Gets the first tag's name, or null when tags is null or empty.
        binding.phoneText.text = residentProfileItem.tags?.firstOrNull()?.name

        // The string resource is parsed as HTML in compact mode before display.
        binding.eighthText.text =
            HtmlCompat.fromHtml(getString(R.string.profile_pay_balance), HtmlCompat.FROM_HTML_MODE_COMPACT)

        ImageLoader.loadImageOrInitials(
            requireContext(),
            residentProfileItem.fullName,
            residentProfileItem.profileImage?.preview?.url,
            binding.firstCircleImage
        )

        // Either the update or the delete permission on residents is enough to notify the
        // listener.
        if (presenter.hasPermission(Permission.RESIDENTS_UPDATE) || presenter.hasPermission(Permission.RESIDENTS_DELETE)) {
            listener?.onProfileChanged()
        }
    }

    /**
     * fourthText is hidden twice in the lines below; the second call changes nothing.
     */
    override fun showRelativeProfile(relativeProfileItem: RelativeProfileItem) {
        binding.secondText.visibility = View.GONE
        binding.ninthText.visibility = View.GONE
        binding.fourthText.visibility = View.GONE
        binding.sixthText.visibility = View.GONE
        binding.fifthText.visibility = View.GONE
        binding.fourthText.visibility = View.GONE

        binding.phoneText.visibility = View.GONE

        binding.thirdText.text = relativeProfileItem.getFullName()
        binding.birthdayText.text = resources.getString(R.string.profile_relative_kind_of_position)
        // The relationship name is formatted into profile_relative_email. It is null when
        // relationship is null.
        binding.emailText.text = resources.getString(
            R.string.profile_relative_email,
            relativeProfileItem.relationship?.relationshipName(requireContext())
        )

        // A null or blank phone number hides both the label and the value.
        if (relativeProfileItem.phoneNumber.isNullOrBlank()) {
            binding.firstText.visibility = View.GONE
            binding.tenthText.visibility = View.GONE
        } else {
            binding.firstText.visibility = View.VISIBLE
            binding.tenthText.visibility = View.VISIBLE
            binding.tenthText.text = relativeProfileItem.phoneNumber
        }

        ImageLoader.loadImageOrInitials(
            requireContext(),
            relativeProfileItem.getFullName(),
            relativeProfileItem.imageUrl,
            binding.firstCircleImage
        )

        if (presenter.hasPermission(Permission.RESIDENTS_READ)) {
            // The residents list appears only when RESIDENTS_READ is granted and the list is
            // non-null and non-empty. setupRelativesAdapter then fills historyRv.
            relativeProfileItem.residents?.takeIf { it.isNotEmpty() }?.let {
                binding.emailText.visibility = View.VISIBLE

                setupRelativesAdapter(it)
            }
        }

        // isCallable must be exactly true, so a null value hides the call button. A click asks the
        // presenter to load the video room.
        if (presenter.hasView() && relativeProfileItem.isCallable == true) {
            binding.eleventhText.visibility = View.VISIBLE
            binding.eleventhText.setOnClickListener { presenter.loadVideoRoom() }
        }

        if (presenter.hasPermission(Permission.RELATIVES_UPDATE)) {
            listener?.onProfileChanged()
        }
    }

    override fun openProfile(profile: ProfileListItem, role: String) {
        val intent = UserProfileActivity
            .createIntent(
                context,
                profile.id,
                role,
                getString(R.string.side_menu_profile)
            )

        // Nothing starts when baseActivity is null. The result goes to the activity, not to this
        // fragment.
        baseActivity?.startActivityForResult(intent, 4302)
    }

    override fun openVideoCall(videoRoom: VideoRoom) {
        startActivity(
            VideoCallActivity
                .createIntent(
                    context,
                    videoRoom
                )
        )
    }

    /**
     * Delegates to openEditProfile, so both paths use request code 4302, the same code as
     * openProfile.
     */
    override fun onEditProfile(userId: Long, userRole: String) {
        openEditProfile(userId, userRole)
    }

    override fun openEditProfile(userId: Long, userRole: String) {
        baseActivity?.startActivityForResult(
            UserEditProfileActivity
                .createIntent(
                    context,
                    userId,
                    userRole
                ),
            4302
        )
    }

    override fun refreshProfile() {
        presenter.refresh()
    }

    private fun setupRelativesAdapter(relatives: List<ProfileListItem>) {
        // presenter.isEditable() is read once when the adapter is built and again on every click.
        binding.historyRv.adapter = RelativesAdapter(
            requireContext(),
            presenter.isEditable(),
            relatives,
            object : RelativesAdapter.Listener {
                override fun onItemClick(item: ProfileListItem) {
                    // Clicks are forwarded to the presenter only when the profile is not editable.
                    // In editable mode this listener ignores them.
                    if (presenter.isEditable().not()) {
                        presenter.onRelativeClick(item)
                    }
                }
            })
    }

    fun loadProfile() {
        presenter.load()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Refreshes the profile, then offers to invite another relative. With no arguments
                // Bundle the resident id becomes -1. Without the INVITED_RELATIVE extra, the email
                // becomes an empty string and the phone becomes null.
                10 -> {
                    presenter.refresh()
                    val userId = arguments?.getLong("user_id")
                    val invitedRelative = data?.getParcelableExtra<InviteRelativeJson>("INVITED_RELATIVE")
                    InviteAnotherRelativeDialog.newInstance(
                        resident = userId?.toLong() ?: -1,
                        email = invitedRelative?.email ?: "",
                        phone = invitedRelative?.phoneNumber
                    ).showIn(childFragmentManager)
                }
            }
        }
    }

    companion object {
        /**
         * Stores the two keys that setupViews and onActivityResult read back.
         */
        fun newInstance(userId: Long, userRole: String): UserProfileFragment {
            val arguments = Bundle()
            arguments.putLong("user_id", userId)
            arguments.putString("user_role", userRole)
            val fragment = UserProfileFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Implemented by the host context, which onAttach checks. It is called after a profile is
     * shown when the matching permission is present.
     */
    interface ProfileChangeListener {
        fun onProfileChanged()
    }
}
