/*
 * Builds a PeopleViewModel for Koin by resolving PeoplePreferences from the scope with no
 * qualifier; the passed parameters are ignored.
 */
package app.di3

import de.elridor.dashboard.fragment.people.view.PeopleViewModel
import app.analytics.PeoplePreferences

object DashboardViewModelFactory {
    fun create(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): PeopleViewModel {
        return PeopleViewModel(
                scope.get(PeoplePreferences::class, null, null)
        )
    }
}
