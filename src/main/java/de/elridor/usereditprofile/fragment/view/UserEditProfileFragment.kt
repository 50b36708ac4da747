/*
 * A profile edit form for an employee, relative or resident, driven by the injected presenter.
 * setupViews reads the id and type from the arguments set by newInstance, attaches the text
 * watchers and calls presenter.initialize. The presenter then calls back one of the show*Profile
 * methods to fill the fields, plus the error, loading, image and save callbacks. Save state and
 * loading state go to the host activity only if it implements Callback or LoadingListener.
 * onProfileSaved tracks an event and finishes the host with RESULT_OK.
 */
package de.elridor.usereditprofile.fragment.view

import analytics.trackEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.UserProfileFormBinding
import de.elridor.events.model.EventChanges
import de.elridor.usereditprofile.imagedialog.view.AttachmentPhotoDialogFragment
import de.elridor.utils.MediaCaptureActivity
import app.di2.ImageLoader
import javax.inject.Inject
import app.summary.ProfileListItem
import profile.edit.EditProfilePresenter
import profileview.EditProfileView
import app.feature.Relationship
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.util.TextWatcherAdapter

@AndroidEntryPoint
class UserEditProfileFragment : Hilt_UserEditProfileFragment(), EditProfileView {
    /**
     * binding throws if read while _binding is null, which it is before onCreateView, so
     * setupViews and every show* method must run after the view exists.
     */
    private var _binding: UserProfileFormBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: EditProfilePresenter

    /**
     * The watchers are kept as fields so that onDestroyView can remove the same instances; each
     * one forwards the field's current text to its presenter setter.
     */
    private val firstNameWatcher = TextWatcherAdapter { presenter.setFirstName(it) }
    private val lastNameWatcher = TextWatcherAdapter { presenter.setLastName(it) }
    private val phoneWatcher = TextWatcherAdapter { presenter.setPhone(it) }

    /**
     * Stays null unless the host context implements LoadingListener, and then setLoading does
     * nothing.
     */
    private var loadingListener: LoadingListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = UserProfileFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoadingListener) {
            loadingListener = context
        }
    }

    override fun onDestroyView() {
        binding.nameInput.removeTextChangedListener(firstNameWatcher)
        binding.emailInput.removeTextChangedListener(lastNameWatcher)
        binding.phoneInput.removeTextChangedListener(phoneWatcher)
        super.onDestroyView()
    }

    override fun setupViews() {
        // userId is null when there are no arguments and -1 when the key is missing.
        val userId = arguments?.getLong("user_id", -1)
        val userType = arguments?.getString("user_type")
        // For SENIOR the phone watcher is never attached, so phone edits never reach
        // presenter.setPhone.
        if (userType == "SENIOR") { // Resident has no phone field
            (baseActivity?.findViewById<TextView?>(ViewIds.toolbarTitle)).let { it?.text = resources.getText(StringIds.residentProfileTitle) }
        } else {
            binding.phoneInput.addTextChangedListener(phoneWatcher)
        }
        // lastNameWatcher is attached to emailInput, the field every show*Profile method fills
        // with lastName.
        binding.nameInput.addTextChangedListener(firstNameWatcher)
        binding.emailInput.addTextChangedListener(lastNameWatcher)
        // The watchers are attached before initialize, so the setText calls made by the
        // presenter's show*Profile callbacks also pass the loaded values through the setters.
        presenter.initialize(this, userId, userType)
        binding.title.apply {
            // The picture control is shown for residents, or when the edited id equals the current
            // user's id. Otherwise INVISIBLE keeps its layout space.
            visibility = if (userType == "SENIOR" || userId == presenter.currentUser.id) View.VISIBLE else View.INVISIBLE
            setOnClickListener {
                // For example, "RELATIVE" maps to "user.relative", while null or "CAREGIVER" falls
                // to "user.employee".
                val userClass = when (userType) { "RELATIVE" -> "user.relative"; "SENIOR" -> "resident"; else -> "user.employee" }
                events.trackEntityEvent("profile.choose-picture-pushed", userClass, userId)
                AttachmentPhotoDialogFragment.newInstance(9).show(childFragmentManager)
            }
        }
    }

    override fun showImage(photoUrl: String?, initials: String?) { ImageLoader.loadImageOrInitials(requireActivity(), initials, photoUrl, binding.avatar) }
    /**
     * True once the presenter counts at least one change.
     */
    fun hasChanges(): Boolean = presenter.getChangeCount() > 0
    fun saveProfile() { presenter.saveChanges() }
    /**
     * error!! throws if the presenter passes null; the same holds for onLastNameError.
     */
    override fun onFirstNameError(error: Boolean?) = showFirstNameError(error!!)
    override fun onLastNameError(error: Boolean?) = showLastNameError(error!!)

    /** The host holds the save button. */
    override fun setSaveEnabled(enabled: Boolean) {
        (activity as? Callback)?.setSaveEnabled(enabled)
    }

    /**
     * Clearing sets the error to null and also disables it, so no error text is shown.
     */
    fun showFirstNameError(error: Boolean) {
        if (error) {
            binding.nameLayout.setError(resources.getString(StringIds.firstNameError))
            binding.nameLayout.setErrorEnabled(true)
        } else {
            binding.nameLayout.setError(null)
            binding.nameLayout.setErrorEnabled(false)
        }
    }

    /**
     * The last-name error appears on emailLayout, which wraps the field bound to the last name.
     */
    fun showLastNameError(error: Boolean) {
        if (error) {
            binding.emailLayout.setError(resources.getString(StringIds.lastNameError))
            binding.emailLayout.setErrorEnabled(true)
        } else {
            binding.emailLayout.setError(null)
            binding.emailLayout.setErrorEnabled(false)
        }
    }

    override fun showPhoneError(error: Boolean) {
        if (error) {
            binding.phoneLayout.setError(resources.getString(StringIds.phoneError))
            binding.phoneLayout.setErrorEnabled(true)
        } else {
            binding.phoneLayout.setError(null)
            binding.phoneLayout.setErrorEnabled(false)
        }
    }

    override fun setLoading(isLoading: Boolean) {
        loadingListener?.onLoadingChanged(isLoading)
    }

    override fun onProfileSaved() {
        // This mapping differs from the one in setupViews. Only "CAREGIVER" gives "user.employee",
        // and "SENIOR", "RELATIVE" or null give "user.relative". Plain let runs even when
        // arguments is null.
        val userId = arguments?.getLong("user_id", -1)
        arguments?.getString("user_type").let {
            if (it == "CAREGIVER") "user.employee" else "user.relative"
        }.let {
            events.trackEntityEvent("profile.saved", it, userId, EventChanges(presenter.getChangeCount()))
        }
        // The caller receives RESULT_OK with this boolean extra set to true before the host
        // finishes.
        val intent = Intent().apply { putExtra("EXTRA_SEND_BACK_RESULT", true) }
        baseActivity?.setResult(Activity.RESULT_OK, intent)
        baseActivity?.finish()
    }

    override fun showEmployeeProfile(employeeProfileItem: ProfileListItem) {
        binding.nameInput.setText(employeeProfileItem.firstName)
        binding.emailInput.setText(employeeProfileItem.lastName)
        binding.phoneInput.setText(employeeProfileItem.phoneNumber)
        // An employee sees the phone field but no relationship spinner or subtitle.
        binding.countrySpinner.visibility = View.GONE
        binding.subtitle.visibility = View.GONE
        // The image URL and birthdate go back to the presenter rather than straight to the avatar.
        presenter.onImageChanged(employeeProfileItem.imageUrl, employeeProfileItem.birthdate)
    }

    override fun showRelativeProfile(relativeProfileItem: ProfileListItem) {
        binding.nameInput.setText(relativeProfileItem.firstName)
        binding.emailInput.setText(relativeProfileItem.lastName)
        binding.phoneInput.setText(relativeProfileItem.phoneNumber)
        binding.countrySpinner.visibility = View.VISIBLE
        binding.subtitle.visibility = View.VISIBLE
        // Spinner positions index into getSelectableRelationships(), so this names list must match
        // that list in order and length.
        val adapter = ArrayAdapter(requireActivity().applicationContext, android.R.layout.simple_spinner_item,
            Relationship.getSelectableRelationshipNames(requireActivity().applicationContext))
            .also { it.setDropDownViewResource(LayoutIds.spinnerDropdownItem) }
        binding.countrySpinner.adapter = adapter
        binding.countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                presenter.setRelationship(Relationship.getSelectableRelationships()[position])
            }
            // With no selection the relationship falls back to RELATIVE.
            override fun onNothingSelected(parent: AdapterView<*>) {
                presenter.setRelationship(Relationship.RELATIVE)
            }
        }
        // A relationship not in the selectable list gives indexOf -1, and the spinner then
        // preselects RELATIVE's position instead.
        val selectedIndex = Relationship.getSelectableRelationships().indexOf(relativeProfileItem.relationship).let {
            if (it < 0) Relationship.getSelectableRelationships().indexOf(Relationship.RELATIVE) else it
        }
        binding.countrySpinner.setSelection(selectedIndex, true)
        presenter.onImageChanged(relativeProfileItem.imageUrl, relativeProfileItem.birthdate)
    }

    /**
     * The whole phone layout is hidden and no phone text is set.
     */
    override fun showResidentProfile(residentProfileItem: ProfileListItem) {
        binding.nameInput.setText(residentProfileItem.firstName)
        binding.emailInput.setText(residentProfileItem.lastName)
        binding.phoneLayout.visibility = View.GONE
        binding.countrySpinner.visibility = View.GONE
        binding.subtitle.visibility = View.GONE
        presenter.onImageChanged(residentProfileItem.imageUrl, residentProfileItem.birthdate)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are handled, and request codes other than 1 and 3 are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Code 1 hands the path to the presenter only, and data!! throws when the result
                // carries no intent.
                1 -> MediaCaptureActivity.getSelectedMedia(data!!)?.let { presenter.setProfileDetails(it.path, null) }
                // Code 3 skips null data and also loads the picked image into the avatar at once.
                3 -> if (data != null) MediaCaptureActivity.getSelectedMedia(data)?.let {
                    ImageLoader.loadImage(requireActivity(), it.path, binding.avatar)
                    presenter.setProfileDetails(it.path, null)
                }
            }
        } else {
            // The result of isPermissionFailure is discarded.
            MediaCaptureActivity.isPermissionFailure(data)
        }
    }

    /**
     * The host activity implements this to receive the save-button state. A host that does not
     * implement it is skipped by the as? cast.
     */
    interface Callback {
        fun setSaveEnabled(enabled: Boolean)
    }

    /**
     * The host activity implements this to receive the loading state, picked up in onAttach.
     */
    interface LoadingListener {
        fun onLoadingChanged(isLoading: Boolean)
    }
    companion object {
        /**
         * Stores the id and type under the keys that setupViews and onProfileSaved read back.
         */
        fun newInstance(id: Long, userType: String) = UserEditProfileFragment().apply {
            arguments = Bundle().apply { putLong("user_id", id); putString("user_type", userType) }
        }
    }
}
