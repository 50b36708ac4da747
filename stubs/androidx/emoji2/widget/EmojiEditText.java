/*
 * Stand-in for androidx.emoji2:emoji2-views (not served here): an EditText that draws and edits
 * emoji through the served emoji2-views-helper.
 */
package androidx.emoji2.widget;

import android.content.Context;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

public class EmojiEditText extends EditText {
    private EmojiEditTextHelper helper;

    public EmojiEditText(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library class, this stub reads no maxEmojiCount attribute and offers no
     * defStyleAttr constructor.
     */
    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private EmojiEditTextHelper helper() {
        if (helper == null) helper = new EmojiEditTextHelper(this);
        return helper;
    }

    @Override
    public void setKeyListener(KeyListener listener) {
        super.setKeyListener(listener == null ? null : helper().getKeyListener(listener));
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return connection == null ? null : helper().onCreateInputConnection(connection, outAttrs);
    }
}
