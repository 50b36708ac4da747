/*
 * Declares the data-binding holder for the profile edit dialog: nine views plus a protected,
 * bindable UserProfileEditDialogViewModel for subclasses. The constructor takes the views in a
 * different order from the field declarations: name, email, buttons, phone, address, birthday,
 * gender, country, actions. A subclass must pass them in exactly that order; since most parameters
 * share the TextView type, a swap would not be caught by the types.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elridor.userprofile.fragment.dialog.UserProfileEditDialogViewModel;

public abstract class UserProfileEditDialogBinding extends ViewDataBinding {

    public final LinearLayout buttonsLayout;

    public final TextView addressText;

    public final TextView birthdayText;

    public final TextView countryText;

    public final LinearLayout actionsLayout;

    public final TextView emailText;

    public final TextView genderText;

    public final TextView nameText;

    public final TextView phoneText;

    @Bindable
    protected UserProfileEditDialogViewModel userProfileViewModel;

    protected UserProfileEditDialogBinding(Object bindingComponent, View view, int localFieldCount, TextView nameText, TextView emailText, LinearLayout buttonsLayout, TextView phoneText, TextView addressText, TextView birthdayText, TextView genderText, TextView countryText, LinearLayout actionsLayout) {
        super(bindingComponent, view, localFieldCount);
        this.nameText = nameText;
        this.emailText = emailText;
        this.buttonsLayout = buttonsLayout;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.birthdayText = birthdayText;
        this.genderText = genderText;
        this.countryText = countryText;
        this.actionsLayout = actionsLayout;
    }
}
