/*
 * Holds an employee's editable type, name parts and phone number; getFullName joins the names.
 */
package de.elridor.networking.models

class VoEditableEmployeeProfile {
    var type: String? = null

    var firstName: String? = null

    var lastName: String? = null

    var phoneNumber: String? = null

    fun getFullName(): String {
        return "$firstName $lastName"
    }
}
