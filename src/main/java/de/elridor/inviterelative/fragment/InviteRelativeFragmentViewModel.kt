/*
 * Holds a form for inviting a relative of a resident as LiveData fields, validates it and sends it
 * through the repository. updateCanSubmit recomputes canSubmit from the names, the e-mail and the
 * prefixed phone number. save first requires a non-blank phone number, otherwise it sets
 * phoneInvalid, and only then calls sendInvite. sendInvite builds the request from the current
 * field values and the resident id, then reacts to each repository state: loading and errors go
 * through postBoolean and postInt, and success fires successEvent and inviteEvent.
 */
package de.elridor.inviterelative.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api2.UserServiceRepository
import app.util.OnceValue
import app.utils.isValidEmail
import app.utils.isValidPhone
import app.viewmodel.BaseViewModel
import app.resources.StringIds
import auth.repository.ApiState
import countrycode2.CountryCode
import de.elridor.networking.models.InviteRelativeJson
import de.elridor.networking.models.NotificationType
import de.elridor.networking.models.ResidentRequestJson
import de.elridor.networking.models.UserProfileJson
import de.elridor.networking.models.VoErrorResponse
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import retrofit2.HttpException

class InviteRelativeFragmentViewModel(
    private val userRepository: UserServiceRepository
) : BaseViewModel() {

    /**
     * Stays -1 until setResidentId runs, and the request carries whatever value it holds at send
     * time, so set it before sending.
     */
    private var residentId: Long = -1

    fun setResidentId(id: Long) {
        residentId = id
    }

    val firstName = MutableLiveData("")
    val lastName = MutableLiveData("")
    val email = MutableLiveData("")
    val phoneNumber = MutableLiveData("")
    val residentFlag = MutableLiveData(false)

    /** The country whose prefix goes before the phone number. */
    val invitedResult = MutableLiveData<CountryCode?>()

    /** Error text under the e-mail field. */
    val notes = MutableLiveData("")

    val inviteEvent = MutableLiveData<OnceValue<InviteRelativeJson>>()

    /**
     * The !! reads throw only if a field was set to null, since all three start as "". Example:
     * prefix "+49" and phone "1701234" give phoneNumber "+491701234" and notificationTypes [SMS,
     * EMAIL]. A blank e-mail adds no EMAIL.
     */
    private fun buildInviteRequest(): InviteRelativeJson {
        return InviteRelativeJson(
            email = email.value!!,
            firstName = firstName.value!!,
            lastName = lastName.value!!,
            residents = listOf(
                ResidentRequestJson(
                    id = residentId,
                    isLegalGuardian = residentFlag.value ?: false,
                    relationship = "RELATIVE"
                )
            ),
            notificationTypes = mutableListOf()
        ).also { req ->
            phoneNumber.value?.takeIf { it.isNotBlank() }?.let {
                req.phoneNumber = phonePrefix.value + phoneNumber.value
                req.notificationTypes?.add(NotificationType.SMS)
            }
            email.value?.takeIf { it.isNotBlank() }?.let {
                req.notificationTypes?.add(NotificationType.EMAIL)
            }
        }
    }

    val salutation = MutableLiveData("")
    val phonePrefix = MutableLiveData("")
    val middleName = MutableLiveData("")
    val birthDate = MutableLiveData("")

    val closeEvent = MutableLiveData<OnceValue<Boolean>>()

    val successEvent = MutableLiveData<OnceValue<UserProfileJson>>()

    val phoneInvalid = MutableLiveData(false)

    /** Sind alle Pflichtangaben gültig? */
    val canSubmit = MutableLiveData(false)

    val nickname = MutableLiveData("")
    val additionalInfo = MutableLiveData("")
    /** prüfe Formulareinträge */
    fun hasAnyInput(): Boolean =
        !firstName.value.isNullOrEmpty() ||
                !lastName.value.isNullOrEmpty()  ||
                !email.value.isNullOrEmpty() ||
                !phoneNumber.value.isNullOrEmpty() ||
                residentFlag.value == true

    /** The save button is enabled while the form can be sent. */
    val saveEnabled get() = canSubmit

    /**
     * Reads only the stored canSubmit, so it reflects the last updateCanSubmit call, not the
     * current field values.
     */
    fun canSave(): Boolean = canSubmit.value == true

    fun hasUnsavedChanges(): Boolean = hasAnyInput()

    /**
     * Sends the invite when a phone number was given; without one, phoneInvalid opens the dialog
     * that offers to add a number or send without it.
     */
    fun save() {
        if (validatePhoneNumber()) {
            sendInvite()
        }
    }

    /**
     * Must run after field changes, because nothing else updates canSubmit.
     */
    fun updateCanSubmit() {
        val f = !firstName.value.isNullOrEmpty()
        val l = !lastName.value.isNullOrEmpty()
        // A null e-mail counts as invalid.
        val e = email.value?.let { it.isValidEmail() } ?: false
        // Eine leere Telefonnummer ist erlaubt
        val p = (phonePrefix.value + phoneNumber.value).isValidPhone() ||
                (phoneNumber.value?.isBlank() == true)
        // Example: valid names and e-mail with an empty phone number give true, whatever the
        // prefix is.
        canSubmit.value = f && l && e && p
    }
    /** Telefonnummer validieren */
    fun validatePhoneNumber(): Boolean {
        // Null and blank are treated the same. This method sets phoneInvalid to true but never
        // back to false.
        if (phoneNumber.value.isNullOrBlank()) {
            phoneInvalid.value = true
            return false
        }
        return true
    }

    fun closeScreen() { closeEvent.value = OnceValue(true) }

    fun sendInvite() {
        // Built before the coroutine starts, so it holds the values at call time. The same object
        // is later handed out through inviteEvent.
        val inviteRequest = buildInviteRequest()
        viewModelScope.launch {
            // launchIn collects the flow as its own job in viewModelScope, so the outer launch
            // only starts that collection.
            userRepository.inviteRelative(inviteRequest).onEach { state ->
                when (state) {
                    is ApiState.Success -> {
                        // On success the response goes out first, then the sent request, then
                        // loading ends.
                        successEvent.value = OnceValue(state.data)
                        inviteEvent.value = OnceValue(inviteRequest)
                        postBoolean(false)
                    }
                    is ApiState.Error -> {
                        postBoolean(false)
                        val err = state.exception
                        // Only a 400 response has its error body parsed. Other failures and
                        // unparsable bodies fall back to the generic message.
                        if (err is HttpException && err.code() == 400) {
                            val body = err.response()?.errorBody()?.string()
                            val res = VoErrorResponse.parse(body)
                            val codes = res?.errorCodes
                            // Fehlercode 2007 bekommt eine eigene Meldung
                            if (codes != null && 2007 in codes) {
                                postInt(StringIds.errorCode2007)
                            } else {
                                postInt(StringIds.genericError)
                            }
                        } else {
                            postInt(StringIds.genericError)
                        }
                    }
                    is ApiState.Loading -> postBoolean(true)
                }
            }.launchIn(viewModelScope)
        }
    }
    val errorMessage = MutableLiveData("")
}
