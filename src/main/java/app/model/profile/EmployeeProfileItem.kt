/*
 * Holds an employee's profile data; getFullName joins the names with one space, so "A" and "B"
 * give "A B".
 */
package app.model.profile

import node.NodeItem

data class EmployeeProfileItem(
    val id: Long,
    val firstName:String,
    val lastName:String,
    val imageUrl: String?,
    val phoneNumber: String?,
    val nodes: List<NodeItem>?,
    val isCallable: Boolean
) {
    fun getFullName():String {
        return "$firstName $lastName"
    }
}
