package app.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * A text-changed listener that a data binding hands out: it forwards the change to the binding
 * together with the source id that tells the binding which expression to run.
 */
public final class TextChangeHandler implements TextViewBindingAdapter.OnTextChanged {
    final Listener mListener;
    final int mSourceId;

    public TextChangeHandler(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mListener.onTextChanged(mSourceId, s, start, before, count);
    }

    public interface Listener {
        void onTextChanged(int sourceId, CharSequence s, int start, int before, int count);
    }
}
