/*
 * Row model for one user type. select() passes its userType string to the listener.
 */
package app.usertype

class UserTypeItem(val userType: String, val selected: Boolean, private val listener: (String) -> Unit) {

    fun select() {
        listener.invoke(userType)
    }
}
