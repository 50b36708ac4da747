// Stand-in for the TooltipView widget (not served here): a text bubble shown over other views.
package com.venmo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A dark rounded text bubble; this stub draws no arrow, unlike the library's tooltip.
 */
public class TooltipView extends AppCompatTextView {

    public TooltipView(Context context) {
        this(context, null);
    }

    public TooltipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(Color.rgb(0x26, 0x32, 0x38));
        bubble.setCornerRadius(12 * getResources().getDisplayMetrics().density);
        setBackground(bubble);
        setTextColor(Color.WHITE);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }
}
