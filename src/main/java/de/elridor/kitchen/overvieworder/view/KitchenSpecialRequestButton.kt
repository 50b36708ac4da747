/*
 * A compound view that inflates a layout with a top text, a bottom text and a right-hand image,
 * then switches between two looks through setMessage. A null or empty message gets the empty-state
 * string, color and icon, with the top text gone; any other message gets the set-state look and is
 * shown itself in the top text.
 */
package de.elridor.kitchen.overvieworder.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import de.elridor.R
import app.databinding.RelativeImageBinding

class KitchenSpecialRequestButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * RelativeLayout and the binding is ready before setMessage can be called.
     */
    private val binding: RelativeImageBinding = RelativeImageBinding.inflate(LayoutInflater.from(context), this, true)

    fun setMessage(message: String?) {
        // Without a message the button shows its placeholder look and hides the message text
        if (message.isNullOrEmpty()) {
            binding.bottomText.text = context.getText(R.string.kitchen_special_request_empty)
            binding.bottomText.setTextColor(ContextCompat.getColor(context, R.color.kitchen_special_request_empty))
            binding.rightImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_kitchen_special_request_empty))
            binding.topText.visibility = View.GONE
        } else {
            binding.bottomText.text = context.getText(R.string.kitchen_special_request_set)
            binding.bottomText.setTextColor(ContextCompat.getColor(context, R.color.kitchen_special_request_set))
            binding.rightImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_kitchen_special_request_set))
            binding.topText.visibility = View.VISIBLE
            binding.topText.text = message
        }
    }
}
