// Stand-in for the IndeterminateCheckBox widget (not served here): a check box with a third,
// indeterminate state; its state is true, false, or null while indeterminate.
package com.buildware.widget.indeterm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A check box whose state is true, false, or null while indeterminate; this stub shows the
 * indeterminate state only by half alpha, unlike the library, which gives it its own drawable
 * state.
 */
public class IndeterminateCheckBox extends AppCompatCheckBox {

    public interface OnStateChangedListener {
        void onStateChanged(IndeterminateCheckBox checkBox, @Nullable Boolean state);
    }

    private boolean indeterminate;
    private boolean broadcasting;
    @Nullable private OnStateChangedListener stateListener;

    public IndeterminateCheckBox(Context context) {
        super(context);
    }

    public IndeterminateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isIndeterminate() {
        return indeterminate;
    }

    public void setIndeterminate(boolean indeterminate) {
        if (indeterminate) {
            setState(null);
        } else if (this.indeterminate) {
            setState(isChecked());
        }
    }

    @Nullable
    public Boolean getState() {
        return indeterminate ? null : isChecked();
    }

    public void setState(@Nullable Boolean state) {
        if (state == null) {
            boolean changed = !indeterminate;
            indeterminate = true;
            // The indeterminate look: half-faded while neither checked nor unchecked.
            setAlpha(0.5f);
            if (changed) notifyStateChanged();
        } else {
            setChecked(state);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = indeterminate || isChecked() != checked;
        indeterminate = false;
        setAlpha(1f);
        super.setChecked(checked);
        if (changed) notifyStateChanged();
    }

    @Override
    public void toggle() {
        setChecked(indeterminate || !isChecked());
    }

    public void setOnStateChangedListener(@Nullable OnStateChangedListener listener) {
        stateListener = listener;
    }

    private void notifyStateChanged() {
        if (broadcasting || stateListener == null) return;
        broadcasting = true;
        stateListener.onStateChanged(this, getState());
        broadcasting = false;
    }
}
