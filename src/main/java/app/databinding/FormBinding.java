/*
 * Gives typed access to the views of a form layout whose root is a ScrollView. inflate creates the
 * layout, optionally adds it to a parent and passes it to bind. bind looks up fifteen children one
 * after another and returns a binding only when all of them are found. The first missing child
 * ends the lookup with a NullPointerException that names its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class FormBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final Button mSubmitButton;

    @NonNull
    public final TextInputEditText mDescriptionInput;

    @NonNull
    public final TextInputLayout mDescriptionLayout;

    @NonNull
    public final ConstraintLayout mFieldContainer;

    @NonNull
    public final TextView mLabelFour;

    @NonNull
    public final TextView mLabelOne;

    @NonNull
    public final TextView mLabelThree;

    @NonNull
    public final TextView mLabelTwo;

    @NonNull
    public final ImageView mIconImage;

    /**
     * Kept private and exposed only through getRoot, unlike the public child views.
     */
    @NonNull
    private final ScrollView mRootView;

    @NonNull
    public final Space mSpacer;

    @NonNull
    public final TextInputEditText mTitleInput;

    @NonNull
    public final TextInputLayout mTitleLayout;

    @NonNull
    public final TextView mErrorText;

    @NonNull
    public final TextView mHeadingText;

    @NonNull
    public final TextView mHintText;

    /**
     * The parameters follow the lookup order in bind, not the field declaration order. A new view
     * must be added in matching positions in the fields, these parameters, the assignments and the
     * call in bind.
     */
    private FormBinding(
            @NonNull ScrollView rootView,
            @NonNull ImageView mIconImage,
            @NonNull TextView mHeadingText,
            @NonNull Button mSubmitButton,
            @NonNull TextInputEditText mDescriptionInput,
            @NonNull TextInputLayout mDescriptionLayout,
            @NonNull ConstraintLayout mFieldContainer,
            @NonNull TextView mLabelOne,
            @NonNull TextView mLabelTwo,
            @NonNull TextView mLabelThree,
            @NonNull Space mSpacer,
            @NonNull TextView mLabelFour,
            @NonNull TextInputEditText mTitleInput,
            @NonNull TextInputLayout mTitleLayout,
            @NonNull TextView mHintText,
            @NonNull TextView mErrorText) {
        this.mRootView = rootView;
        this.mIconImage = mIconImage;
        this.mHeadingText = mHeadingText;
        this.mSubmitButton = mSubmitButton;
        this.mDescriptionInput = mDescriptionInput;
        this.mDescriptionLayout = mDescriptionLayout;
        this.mFieldContainer = mFieldContainer;
        this.mLabelOne = mLabelOne;
        this.mLabelTwo = mLabelTwo;
        this.mLabelThree = mLabelThree;
        this.mSpacer = mSpacer;
        this.mLabelFour = mLabelFour;
        this.mTitleInput = mTitleInput;
        this.mTitleLayout = mTitleLayout;
        this.mHintText = mHintText;
        this.mErrorText = mErrorText;
    }

    @NonNull
    public static FormBinding bind(@NonNull View view) {
        int id = ResourceIds2.formIcon;
        ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            // Each lookup assigns its id to id inside the call, so after a miss id names the
            // failed view. For example, if the submit button is absent, the chain stops with id
            // equal to ResourceIds2.submitButton.
            TextView headingText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.headingText);
            if (headingText != null) {
                Button submitButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.submitButton);
                if (submitButton != null) {
                    TextInputEditText descriptionInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.descriptionInput);
                    if (descriptionInput != null) {
                        TextInputLayout descriptionLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.descriptionLayout);
                        if (descriptionLayout != null) {
                            ConstraintLayout fieldContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.fieldContainer);
                            if (fieldContainer != null) {
                                TextView labelOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.labelOne);
                                if (labelOne != null) {
                                    TextView labelTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.labelTwo);
                                    if (labelTwo != null) {
                                        TextView labelThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.labelThree);
                                        if (labelThree != null) {
                                            Space spacer = (Space) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.spacer);
                                            if (spacer != null) {
                                                TextView labelFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.labelFour);
                                                if (labelFour != null) {
                                                    TextInputEditText titleInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.titleInput);
                                                    if (titleInput != null) {
                                                        TextInputLayout titleLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.titleLayout);
                                                        if (titleLayout != null) {
                                                            TextView hintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.hintText);
                                                            if (hintText != null) {
                                                                TextView errorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.errorText);
                                                                if (errorText != null) {
                                                                    // All fifteen lookups succeeded, so every field
                                                                    // receives a non-null view, as the annotations
                                                                    // require.
                                                                    return new FormBinding((ScrollView) view, iconImage, headingText, submitButton, descriptionInput, descriptionLayout, fieldContainer, labelOne, labelTwo, labelThree, spacer, labelFour, titleInput, titleLayout, hintText, errorText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a failed lookup reaches this line, and id still holds that lookup's resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FormBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout parameters from
        // the parent without attaching the view.
        View root = inflater.inflate(LayoutIds.formLayout, parent, false);
        // Attaching is done by hand, so a true flag requires a non-null parent; otherwise addView
        // is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout missing a child throws here, possibly after the root has already been added to
        // the parent.
        return bind(root);
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return mRootView;
    }
}
