/*
 * Base RecyclerView holder whose subclasses bind themselves by adapter position.
 */
package ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseMealViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
{
    abstract fun bind(position: Int)
}
