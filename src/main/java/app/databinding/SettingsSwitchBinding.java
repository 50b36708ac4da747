/*
 * Binds a settings row, rooted in a ConstraintLayout, to a divider, a Material switch and a label.
 * bind finds the three by id in that order and throws a NullPointerException naming the first one
 * absent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.resources.ResourceIds2;

public final class SettingsSwitchBinding implements ViewBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final TextView labelText;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final SwitchMaterial toggleSwitch;

    /**
     * The parameter order is divider, switch, label, unlike the field order; bind's call follows
     * the parameter order.
     */
    private SettingsSwitchBinding(
        @NonNull ConstraintLayout root,
        @NonNull View divider,
        @NonNull SwitchMaterial toggleSwitch,
        @NonNull TextView labelText
    ) {
        this.root = root;
        this.divider = divider;
        this.toggleSwitch = toggleSwitch;
        this.labelText = labelText;
    }

    @NonNull
    public static SettingsSwitchBinding bind(@NonNull View view) {
        int id = ResourceIds2.settings_divider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
            id = ResourceIds2.settings_switch;
            SwitchMaterial toggleSwitch = ViewBindings.findChildViewById(view, id);
            if (toggleSwitch != null) {
                // label_text is the same id constant that AvatarItemBinding uses for its
                // subtitleText, so both layouts share that id.
                id = ResourceIds2.label_text;
                TextView labelText = ViewBindings.findChildViewById(view, id);
                if (labelText != null) {
                    // The root cast runs only after all three lookups pass; a root that is not a
                    // ConstraintLayout throws ClassCastException.
                    return new SettingsSwitchBinding((ConstraintLayout) view, divider, toggleSwitch, labelText);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
