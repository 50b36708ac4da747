/*
 * Stand-in for androidx.emoji2:emoji2-views (not served here): a TextView that draws emoji through
 * the served emoji2-views-helper, as the layouts' bindings expect.
 */
package androidx.emoji2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

public class EmojiTextView extends TextView {
    public EmojiTextView(Context context) {
        this(context, null);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        EmojiTextViewHelper helper = new EmojiTextViewHelper(this);
        helper.updateTransformationMethod();
        setFilters(helper.getFilters(getFilters()));
    }
}
