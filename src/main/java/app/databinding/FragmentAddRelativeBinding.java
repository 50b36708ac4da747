package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.emoji2.widget.EmojiTextView;

import de.elridor.inviterelative.fragment.InviteRelativeFragmentViewModel;

/**
 * The binding of fragment_add_relative, the invite-a-relative form. The view model is held for
 * the fragment, which reads and writes the form's views itself; no view is bound to an expression.
 */
public class FragmentAddRelativeBinding extends InviteRelativeBinding {

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentAddRelativeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, null));
    }

    private FragmentAddRelativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EmojiTextView) bindings[1]
                , (EditText) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (EditText) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (EditText) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (CheckBox) bindings[11]
                , (TextView) bindings[12]
                , (EditText) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.infoTitle.setTag(null);
        this.emailInput.setTag(null);
        this.emailInputLabel.setTag(null);
        this.emailStatus.setTag(null);
        this.messageInput.setTag(null);
        this.messageInputLabel.setTag(null);
        this.messageOptionalLabel.setTag(null);
        this.nameInput.setTag(null);
        this.nameInputLabel.setTag(null);
        this.infoSubtitle.setTag(null);
        this.phoneSendCheckbox.setTag(null);
        this.phoneSendText.setTag(null);
        this.phoneInput.setTag(null);
        this.phoneInputLabel.setTag(null);
        this.phoneStatus.setTag(null);
        this.skipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            setViewModel((InviteRelativeFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable InviteRelativeFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
