/*
 * Holds a profile's posts, achievements and employee details, each nullable and null by default.
 */
package model.profile

import app.model.profile.EmployeeProfileItem
import app.post.PostItem2
import de.elridor.networking.models.Achievement

data class EmployeeProfileResponse (
    var postList: List<PostItem2>? = null,
    var achievements: List<Achievement>? = null,
    var employeeProfile: EmployeeProfileItem? = null
)
