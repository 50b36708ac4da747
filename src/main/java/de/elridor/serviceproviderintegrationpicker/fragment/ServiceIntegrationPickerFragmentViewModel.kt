/*
 * Answers permission checks for the picker fragment by asking the injected user repository.
 */
package de.elridor.serviceproviderintegrationpicker.fragment

import javax.inject.Inject
import app.feature.Permission
import app.api2.UserServiceRepository
import app.viewmodel.BaseViewModel

class ServiceIntegrationPickerFragmentViewModel
@Inject constructor(private val userRepository: UserServiceRepository) : BaseViewModel() {

    // Returns true only if the repository reports that the user holds the given permission.
    fun hasPermission(permissions: Permission): Boolean {
        return userRepository.hasAllPermissions(permissions)
    }

}
