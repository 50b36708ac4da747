/*
 * Full-size progress overlay that inflates its layout into itself and is switched between visible
 * and gone. When built from XML, it reads a boolean visible attribute from the ProfileView
 * styleable and starts gone unless that attribute is true. When built in code, it keeps the
 * default visibility until show or hide is called.
 */
package de.elridor.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.StyleableResourceIds

class MyoBlockingProgress : ConstraintLayout {
  constructor(context: Context) : super(context) {
    inflateLayout(context)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    inflateLayout(context)
    readAttributes(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    inflateLayout(context)
    readAttributes(context, attrs)
  }

  fun hide() = setVisibility(View.GONE)

  fun show() = setVisibility(View.VISIBLE)

  private fun inflateLayout(context: Context) {
    // attachToRoot is true, so the inflated layout becomes children of this view directly.
    LayoutInflater.from(context).inflate(LayoutIds.viewBlockingProgress, this, true)
  }

  private fun readAttributes(context: Context, attrs: AttributeSet) {
    val styles = context.theme.obtainStyledAttributes(attrs, StyleableResourceIds.ProfileView, 0, 0)
    try {
      val isShown = styles.getBoolean(StyleableResourceIds.ProfileView_visible, false)

      setVisibility(
        when (isShown) {
          true -> View.VISIBLE
          false -> View.GONE
        }
      )
    } finally {
      // Recycled in finally so the typed array is released even if reading the attribute throws.
      styles.recycle()
    }
  }
}
