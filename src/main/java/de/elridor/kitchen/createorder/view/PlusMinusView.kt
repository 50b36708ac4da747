/*
 * A compound view that uses a pager-control layout as a counter: the back button decrements, the
 * next button increments, and a text field shows the number. The text field is the only place the
 * number is kept. The value property reads it, setValue writes it, and both click handlers read
 * it, update it and then pass the new number to the listener set by setChangeListener. An optional
 * XML attribute sets the starting value during inflation.
 */
package de.elridor.kitchen.createorder.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.PagerControlBinding
import app.resources.StyleableResourceIds

class PlusMinusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): LinearLayout(context, attrs, defStyle) {

    private val binding: PagerControlBinding
    private var changeListener: ValueChangeListener? = null

    private class ChangeListenerAdapter(val listener: (Int) -> Unit) : ValueChangeListener {
        override fun onValueChanged(value: Int) {
            listener.invoke(value)
        }
    }

    private interface ValueChangeListener {
        fun onValueChanged(value: Int)
    }

    /**
     * Parses the displayed text on every read, so it also reflects edits typed into the field.
     */
    val value: Int get() = binding.pageText.text.toString().toInt()

    init {
        // attachToParent is true, so the inflated layout becomes a child of this LinearLayout.
        binding = PagerControlBinding.inflate(LayoutInflater.from(context), this, true)
        if (attrs != null) {
            // The attribute defaults to 0 when absent, and the typed array is recycled right after
            // the read.
            val typed = context.obtainStyledAttributes(attrs, StyleableResourceIds.PlusMinusView, 0, 0)
            setValue(typed.getInt(StyleableResourceIds.PlusMinusView_value, 0))
            typed.recycle()
        }
        binding.backButton.setOnClickListener(::onMinusClicked)
        binding.nextButton.setOnClickListener(::onPlusClicked)
    }

    // Decrements down to 0; a non-numeric text is reset to 0.
    private fun onMinusClicked(view: View) {
        // For example, "3" becomes "2", while at "0" the text stays unchanged but the listener is
        // still called with 0.
        binding.pageText.text.toString().toIntOrNull()?.let { value ->
            if (value > 0) {
                setValue(value - 1)
            }
        } ?: setValue(0)
        changeListener?.onValueChanged(binding.pageText.text.toString().toInt())
    }

    /**
     * There is no upper bound, so "4" becomes "5". A non-numeric text becomes 0, not 1.
     */
    private fun onPlusClicked(view: View) {
        binding.pageText.text.toString().toIntOrNull()?.let { value ->
            setValue(value + 1)
        } ?: setValue(0)
        changeListener?.onValueChanged(binding.pageText.text.toString().toInt())
    }

    /**
     * Keeps only one listener; a later call replaces the earlier one.
     */
    fun setChangeListener(onChangeListener: (Int) -> Unit) {
        this.changeListener = ChangeListenerAdapter(onChangeListener)
    }

    /**
     * Null writes "0". Other values are written as given with no clamping, so a negative number
     * can be set here even though the minus button stops at 0.
     */
    fun setValue(value: Int?) {
        value?.let { amount ->
            binding.pageText.setText(amount.toString())
        } ?: binding.pageText.setText("0")
    }
}
