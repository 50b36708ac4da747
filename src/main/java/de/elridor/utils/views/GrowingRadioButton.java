/*
 * Radio button that scales itself up by a factor read from its layout attributes whenever it is
 * checked, and back to normal size when unchecked.
 */
package de.elridor.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.resources.StyleableResourceIds;

public class GrowingRadioButton extends AppCompatRadioButton {

    /**
     * The default of 1 leaves the size unchanged. This initializer only runs after the parent
     * constructor returns, so during that constructor the field still reads 0.
     */
    private float checkedScale = 1f;

    public GrowingRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyAttributes(context, attrs);
    }

    public GrowingRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(context, attrs);
    }

    public GrowingRadioButton(Context context) {
        // Reads no attributes, so checkedScale stays 1 and checking has no visible size effect.
        super(context);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableResourceIds.growingRadioButton, 0, 0);

        try {
            checkedScale = a.getFloat(StyleableResourceIds.growingRadioButtonCheckedScale, 1f);
        } finally {
            a.recycle();
        }
        // The parent constructor applied a checked state from the layout before checkedScale was
        // read, so its scale is applied again.
        setChecked(isChecked());
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        // With a checkedScale of 1.2, checking sets both scales to 1.2 and unchecking puts both
        // back to 1.
        setScaleX(checked ? checkedScale : 1f);
        setScaleY(checked ? checkedScale : 1f);
    }
}
