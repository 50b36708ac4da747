/*
 * Binds BaseSessionRepository to the AppPreferences instance passed in, adding nothing else.
 */
package app.analytics

import de.elridor.data.local.prefs.AppPreferences
import auth.repository.BaseSessionRepository

class PeoplePreferences(
    preferenceHelper: AppPreferences,
) : BaseSessionRepository(preferenceHelper)
