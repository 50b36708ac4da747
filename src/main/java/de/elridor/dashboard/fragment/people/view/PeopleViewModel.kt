/*
 * Orbit view model for the people screen. Its initial state holds the repository's authenticated
 * user and a tab list built from that user's role and permissions. The loadResident intent only
 * posts a navigation side effect. The observeResident intent re-reads the user from the repository
 * and reduces it into the state. buildTabNames runs while the state property initialises, so it
 * can rely only on the constructor's repository.
 */
package de.elridor.dashboard.fragment.people.view

import app.resources.BaseViewModel
import app.model.AuthenticatedUser
import app.model.ResidentUserOverview
import app.analytics.PeoplePreferences
import app.analytics.PeopleState
import app.feature.Permission
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class PeopleViewModel(
	private val repository: PeoplePreferences
) : BaseViewModel(), ContainerHost<PeopleState, PeopleSideEffect> {

	// Starts from the current user and the tabs that user may see
	private val state: Container<PeopleState, PeopleSideEffect> =
		container(
			PeopleState(
				authenticatedUser = repository.getAuthenticatedUser(),
				tabs = buildTabNames()
			)
		)

	override val container: Container<PeopleState, PeopleSideEffect> get() = state

	/**
	 * Returns an empty list for AuthenticatedUser.empty, otherwise up to three titles in a fixed
	 * order. Seniors needs an employee, and relatives needs a non-employee, so those two never
	 * appear together. For example, an employee who is not a service-provider employee and has
	 * RESIDENTS_READ and EMPLOYEES_READ gets ["SeniorsFragment", "CaregiversFragment"].
	 */
	private fun buildTabNames(): List<String> {
		val authenticatedUser = repository.getAuthenticatedUser()
		if (authenticatedUser == AuthenticatedUser.empty) return emptyList()

		val tabTitles = mutableListOf<String>()

		if (authenticatedUser.isEmployee() && !authenticatedUser.isServiceProviderEmployee() && authenticatedUser.hasPermission(
				Permission.RESIDENTS_READ)) {
			tabTitles += "SeniorsFragment"
		}
		if (!authenticatedUser.isEmployee() && authenticatedUser.hasPermission(Permission.RELATIVES_READ)) {
			tabTitles += "RelativesFragment"
		}
		if (authenticatedUser.hasPermission(Permission.EMPLOYEES_READ)) {
			tabTitles += "CaregiversFragment"
		}

		return tabTitles
	}

	// Posts a side effect carrying the resident's user id
	fun loadResident(resident: ResidentUserOverview) = intent {
		postSideEffect(PeopleSideEffect.OpenResidentProfile(resident.userId))
	}

	// Refreshes the user and the first assigned resident in the state
	fun observeResident() = intent {
		// relativeResident becomes null when the user has no assigned residents.
		reduce {
			state.copy(
				authenticatedUser = repository.getAuthenticatedUser(),
				relativeResident = repository.getAuthenticatedUser().assignedResidents.firstOrNull()
			)
		}
	}
}
