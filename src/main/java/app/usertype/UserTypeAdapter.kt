/*
 * Lists user type strings as radio option rows. setUserTypes replaces the list and redraws it.
 * Each bind builds a UserTypeItem that holds the display label and a selected flag, which is true
 * when the raw value equals selectedUserType. Its callback turns the label back into a key before
 * it calls the listener.
 */
package app.usertype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioOptionBinding6
import ui.base.BaseMealViewHolder
import users.UserTypeStrings
import users.userTypeToKey
import users.userTypeToLabel

class UserTypeAdapter(private val listener: (String) -> Unit) : RecyclerView.Adapter<BaseMealViewHolder>() {

    companion object

    private val userTypes = mutableListOf<String>()
    private var selectedUserType: String? = null

    override fun getItemCount() = userTypes.size

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseMealViewHolder {
        val binding = RadioOptionBinding6.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseMealViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * This does not notify, so rows already on screen keep the old selection until they are bound
     * again. Calling it before setUserTypes makes the redraw include it.
     */
    fun setSelectedUserType(selectedUserType: String?) {
        this.selectedUserType = selectedUserType
    }

    fun setUserTypes(data: List<String>) {
        userTypes.clear()
        userTypes.addAll(data)
        notifyDataSetChanged()
    }

    inner class UserTypeViewHolder(private val binding: RadioOptionBinding6) : BaseMealViewHolder(binding.root) {

        private var boundType: UserTypeItem? = null

        override fun bind(position: Int) {
            val userType = userTypes[position]
            // UserTypeItem holds the label, not the raw value, so select() passes the label and it
            // must be mapped back through userTypeToKey.
            boundType = UserTypeItem(UserTypeStrings.userTypeToLabel(binding.root.context, userType),
                userType == selectedUserType) { type -> this@UserTypeAdapter.listener.invoke(UserTypeStrings.userTypeToKey(binding.root.context, type)) }
            binding.setViewModel(boundType)
        }
    }
}
