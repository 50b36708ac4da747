/*
 * One-shot UI signals: Empty carries nothing, ShowToast carries an Int.
 */
package de.elridor.kitchen.residentorder

sealed class UiEvent {
    object Empty : UiEvent()
    data class ShowToast(val text: Int) : UiEvent()
}
