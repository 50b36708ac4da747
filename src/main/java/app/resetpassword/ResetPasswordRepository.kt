/*
 * Extends BaseAuthRepository with two password operations, each a single call on a network data
 * source. Only the forgot-password and user data sources are kept as properties; the other
 * constructor arguments are passed straight to the base class. Both methods suspend until the
 * request completes, and any failure is thrown to the caller.
 */
package app.resetpassword

import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.user.ResetPasswordRequest
import de.elridor.networking.models.user.UserUpdatePasswordRequest
import app.feed2.MediaUploadScheduler
import app.network2.UserNetworkDataSource
import app.network2.ForgotPasswordNetworkDataSource
import app.network2.NodeNetworkDataSource
import app.network2.ResidentNetworkDataSource
import auth.repository.BaseAuthRepository
import kotlinx.coroutines.coroutineScope

class ResetPasswordRepository(
              private val forgotPasswordNetworkDataSource: ForgotPasswordNetworkDataSource,
            private val userNetworkDataSource: UserNetworkDataSource,
        nodeNetworkDataSource: NodeNetworkDataSource,
        residentNetworkDataSource: ResidentNetworkDataSource,
        preferenceHelper: AppPreferences, database: MyoDatabase,
    uploadPostWorkerHelper: MediaUploadScheduler
  ):
      BaseAuthRepository(
          userNetworkDataSource,
          nodeNetworkDataSource,
          residentNetworkDataSource,
          preferenceHelper, database, uploadPostWorkerHelper
      ) {

          /**
           * Only the password goes in the request body, and the token is passed separately.
           * coroutineScope suspends until the call finishes and rethrows its failure to the
           * caller.
           */
          suspend fun resetPassword(password: String, token: String) = coroutineScope {
              forgotPasswordNetworkDataSource.resetPassword(
                  ResetPasswordRequest(
                      password
                  ), token
              )
          }

          /**
           * The method takes the new password first, but the request is built with the old one
           * first, so reordering either list sends the values in swapped fields.
           */
          suspend fun updatePassword(newPassword: String, oldPassword: String) = coroutineScope {
              userNetworkDataSource.updatePassword(
                  UserUpdatePasswordRequest(
                    oldPassword,  newPassword
                  )
              )
          }
      }
