/*
 * Defines a repository with no members of its own. It takes the user, node and resident network
 * sources, preferences, database and media upload scheduler, and passes all six unchanged to
 * BaseAuthRepository, so all of its behaviour comes from that base class.
 */
package app.api2

import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import app.feed2.MediaUploadScheduler
import app.network2.UserNetworkDataSource
import app.network2.NodeNetworkDataSource
import app.network2.ResidentNetworkDataSource
import auth.repository.BaseAuthRepository

class StoryRepository(
    userNetworkDataSource: UserNetworkDataSource,
    nodeNetworkDataSource: NodeNetworkDataSource,
    residentNetworkDataSource: ResidentNetworkDataSource,
    preferenceHelper: AppPreferences,
    database: MyoDatabase,
    uploadPostWorkerHelper: MediaUploadScheduler
) : BaseAuthRepository(
    userNetworkDataSource,
    nodeNetworkDataSource,
    residentNetworkDataSource,
    preferenceHelper,
    database,
    uploadPostWorkerHelper
) {
}
