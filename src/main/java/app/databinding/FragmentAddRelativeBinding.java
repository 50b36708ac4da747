/*
 * Binds the invite-a-relative form to its view model. Eleven live values are read by position,
 * shown in the form's views and observed. The four text inputs and the checkbox write back to the
 * same positions. A new view model or any changed value sets bit 1 and requests a rebind. The
 * listeners are installed only when bit 2 is set, which invalidateAll does, so that happens at the
 * first rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji2.widget.EmojiTextView;
import androidx.lifecycle.MutableLiveData;

import de.elridor.inviterelative.fragment.InviteRelativeFragmentViewModel;

/**
 * The binding of fragment_add_relative, the invite-a-relative form. The form's inputs are bound
 * both ways to the view model (first name, last name, e-mail, phone number, legal guardian), the
 * error texts, the country prefix (a tap opens the country picker) and the example number one way.
 */
public class FragmentAddRelativeBinding extends InviteRelativeBinding {

    @NonNull
    private final LinearLayout mboundView0;

    /** Bit 1: a bound value changed; bit 2: full rebind (listeners are installed). */
    private long mDirtyFlags = -1;

    /**
     * 17 slots: the root at 0 and the sixteen views passed to the base binding at 1 to 16. No id
     * map is passed, so the views are located by their binding tags, which the constructor then
     * clears with setTag(null).
     */
    public FragmentAddRelativeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, null));
    }

    private FragmentAddRelativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observed fields, one per live value that values() returns. Each
        // value's index is its local field id.
        super(bindingComponent, root, 11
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
            // Sets only bit 2, replacing the initial -1, so the next executeBindings both
            // refreshes every view and installs the listeners.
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

    /**
     * Only bit 1 is set, so swapping the view model refreshes the views but keeps the installed
     * listeners. They already read mViewModel when they fire.
     */
    public void setViewModel(@Nullable InviteRelativeFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /** Every observed value marks the form for a rebind. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /** Writes an input's text back into the view model's value. */
    private InverseBindingListener writeBack(TextView input, int field) {
        return () -> {
            // Read when the listener fires rather than captured, so edits go to whichever view
            // model is current. With none set, the text stays only in the input.
            InviteRelativeFragmentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ((MutableLiveData<String>) values(viewModel)[field]).setValue(TextViewBindingAdapter.getTextString(input));
            }
        };
    }

    /** The observed values, by local field id. */
    private static MutableLiveData<?>[] values(InviteRelativeFragmentViewModel viewModel) {
        // This order fixes the local field ids and the indexes that executeBindings and writeBack
        // use. A new array is built on each call from what the view model returns at that moment.
        return new MutableLiveData<?>[] {viewModel.getFirstName(), viewModel.getLastName(), viewModel.getEmail(),
                viewModel.getPhoneNumber(), viewModel.getResidentFlag(), viewModel.getNickname(), viewModel.getBirthDate(),
                viewModel.getNotes(), viewModel.getErrorMessage(), viewModel.getSalutation(), viewModel.getMiddleName()};
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // binding sets fresh bits and schedules another pass.
            mDirtyFlags = 0;
        }
        InviteRelativeFragmentViewModel viewModel = mViewModel;
        // Without a view model every slot stays null. The text views are cleared and the checkbox
        // ends up unchecked.
        Object[] value = new Object[11];
        if (viewModel != null) {
            MutableLiveData<?>[] liveData = values(viewModel);
            for (int i = 0; i < liveData.length; i++) {
                // Registering each value under its index is what makes its later changes reach
                // onFieldChange.
                updateLiveDataRegistration(i, liveData[i]);
                value[i] = liveData[i].getValue();
            }
        }
        TextViewBindingAdapter.setText(emailInput, (String) value[0]);
        TextViewBindingAdapter.setText(phoneInput, (String) value[1]);
        TextViewBindingAdapter.setText(nameInput, (String) value[2]);
        TextViewBindingAdapter.setText(messageInput, (String) value[3]);
        // The box is checked only when slot 4 holds exactly Boolean.TRUE. False and null both
        // uncheck it.
        CompoundButtonBindingAdapter.setChecked(phoneSendCheckbox, Boolean.TRUE.equals(value[4]));
        TextViewBindingAdapter.setText(emailStatus, (String) value[5]);
        TextViewBindingAdapter.setText(phoneStatus, (String) value[6]);
        TextViewBindingAdapter.setText(nameInputLabel, (String) value[7]);
        TextViewBindingAdapter.setText(messageOptionalLabel, (String) value[8]);
        TextViewBindingAdapter.setText(messageInputLabel, (String) value[9]);
        messageInput.setHint((String) value[10]);
        // The listeners go on once, at the full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each input writes back to the slot it was filled from. For example, emailInput shows
            // slot 0 and its edits set slot 0, so the round trip stays on one value.
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, writeBack(emailInput, 0));
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, writeBack(phoneInput, 1));
            TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, writeBack(nameInput, 2));
            TextViewBindingAdapter.setTextWatcher(messageInput, null, null, null, writeBack(messageInput, 3));
            CompoundButtonBindingAdapter.setListeners(phoneSendCheckbox, null, () -> {
                if (mViewModel != null) mViewModel.getResidentFlag().setValue(phoneSendCheckbox.isChecked());
            });
            // A tap on this label closes the screen through the view model. It does nothing while
            // no view model is set.
            messageInputLabel.setOnClickListener(v -> {
                if (mViewModel != null) mViewModel.closeScreen();
            });
        }
    }
}
