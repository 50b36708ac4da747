/*
 * Shows a list of IntegrationComplaint items in a RecyclerView with one item layout per row.
 * setData swaps in a new list and redraws every row. Each holder reads its item from the adapter's
 * shared list and routes clicks to listener.
 */
package app.complaint

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ServicePostGridItemBinding as ItemComplaintBinding
import de.elridor.networking.models.services.IntegrationComplaint
import ui.base.BaseMealViewHolder as BaseViewHolder

class ComplaintAdapter(

  val listener: (IntegrationComplaint) -> Unit

) : RecyclerView.Adapter<BaseViewHolder>() {

  private val items = ArrayList<IntegrationComplaint>()

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    holder.bind(position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    val binding = ItemComplaintBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ViewHolder(binding)
  }

  /**
   * Copies the elements into the adapter's own list, so later edits to the caller's list stay
   * unseen until the next setData.
   */
  fun setData(data: List<IntegrationComplaint>) {
    items.clear()
    items.addAll(data)
    notifyDataSetChanged()
  }

  companion object {}

  inner class ViewHolder(private val binding: ItemComplaintBinding) : BaseViewHolder(binding.root) {

    private var viewModel: ComplaintItemViewModel? = null

    override fun bind(position: Int) {
      val complaint = items[position]
      // A fresh view model is built on every bind, so a recycled holder never keeps the previous
      // item's click target.
      viewModel = ComplaintItemViewModel(complaint) { listener(it) }
      binding.setVm(viewModel)
      binding.executePendingBindings()
    }

  }

}
