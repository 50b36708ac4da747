/*
 * One-off events the special request view model posts for the screen to act on.
 */
package de.elridor.kitchen.specialrequestmessage

import androidx.annotation.StringRes

sealed class UiEvent {
    object Dismiss : UiEvent()
    object Saved : UiEvent()
    object Loading : UiEvent()
    data class Toast(@StringRes val message: Int) : UiEvent()
}
