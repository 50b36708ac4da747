/*
 * One-shot view model events; OpenResidentProfile carries the resident id to open.
 */
package de.elridor.dashboard.fragment.people.view

sealed class PeopleSideEffect {
    data class OpenResidentProfile(val id: Long) : PeopleSideEffect()
}
