/*
 * EditText that reads two boolean layout attributes, one turning editing on or off and one
 * allowing an end icon, and that tints its background transparent. The two constructors that take
 * attributes run init, which reads the attributes before applying the tint.
 */
package de.elridor.utils.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

import app.resources.DrawableResources;
import app.resources.StyleableResourceIds;

public class OptionalEditText extends AppCompatEditText {

    /**
     * Read by setEditable, so it must hold the attribute value before setEditable is first called.
     */
    private boolean drawableEnabled = true;

    public OptionalEditText(Context context) {
        // Skips init, so no attributes are read and the background tint stays as the parent sets
        // it.
        super(context);
    }

    public OptionalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OptionalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void makeBackgroundTransparent() {
        ColorStateList colors = ColorStateList.valueOf(getResources().getColor(android.R.color.transparent));
        ViewCompat.setBackgroundTintList(this, colors);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableResourceIds.optionalEditText, 0, 0);

        try {
            boolean drawableEnabled = a.getBoolean(StyleableResourceIds.optionalEditTextDrawableEnabled, true);
            boolean editable = a.getBoolean(StyleableResourceIds.optionalEditTextEditable, true);

            // Stored before the setEditable call below, because that call reads the field to
            // decide on the icon.
            this.drawableEnabled = drawableEnabled;

            setEditable(editable);
        } finally {
            a.recycle();
        }
    }

    /**
     * Sets all four interaction flags from the one value. The icon is added only when both
     * editable and drawableEnabled are true, and passing false does not remove an icon that is
     * already set.
     */
    public void setEditable(boolean editable) {
        setClickable(editable);
        setCursorVisible(editable);
        setFocusable(editable);
        setFocusableInTouchMode(editable);

        if (editable && drawableEnabled) {
            // The zero ids leave the left, top and bottom slots empty, and the icon goes in the
            // right slot at its intrinsic size.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableResources.endIcon, 0);
        }
    }

    public void init(Context context, AttributeSet attrs) {

        readAttributes(context, attrs);

        makeBackgroundTransparent();
    }
}
