/*
 * Wraps an inflated complaint form layout in one object with a typed field for each child view, so
 * callers reach the title, player, lists, input widgets and icons without repeated id lookups. The
 * static bind method finds every child by id in a fixed order and passes the results to the
 * private constructor, which is the only way to create an instance. If a view is absent, binding
 * stops at that view and fails with its resource name, so a returned binding has all fifteen child
 * fields non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.ResourceIds2;

public final class ComplaintFormBinding implements androidx.viewbinding.ViewBinding {
    public final TextView title;
    public final PlayerView player;
    public final ImageButton closeButton;
    public final RecyclerView optionList;
    public final Barrier barrier;
    public final TextView label;
    public final RecyclerView resultList;
    public final TextView counter;
    public final TextInputEditText inputText;
    public final TextInputLayout inputLayout;
    public final TextView hint;
    public final TextView error;
    public final TextView footer;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    /**
     * The layout's top view, kept private and exposed through getRoot so that callers always see
     * it as a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null. The arguments are stored as given.
     */
    private ComplaintFormBinding(ConstraintLayout root, TextView title, PlayerView player, ImageButton closeButton, RecyclerView optionList, Barrier barrier, TextView label, RecyclerView resultList, TextView counter, TextInputEditText inputText, TextInputLayout inputLayout, TextView hint, TextView error, TextView footer, ImageView leftIcon, ImageView rightIcon) {
        this.rootView = root;
        this.title = title;
        this.player = player;
        this.closeButton = closeButton;
        this.optionList = optionList;
        this.barrier = barrier;
        this.label = label;
        this.resultList = resultList;
        this.counter = counter;
        this.inputText = inputText;
        this.inputLayout = inputLayout;
        this.hint = hint;
        this.error = error;
        this.footer = footer;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Precondition: root must be a ConstraintLayout, because the success path casts it. A root of
     * another type passes all the lookups and then throws ClassCastException at the constructor
     * call. Each lookup runs only when the one before it found its view, so the first missing id
     * in the order title, player, close button and so on is the one reported.
     */
    public static ComplaintFormBinding bind(View root) {
        // Holds the id of the view being looked up, so a failure reports the missing one.
        int id = ResourceIds2.complaintFormTitle;
        // The cast assumes the view with this id has this class. A different widget type under the
        // same id throws ClassCastException instead of the missing-view error.
        TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (title != null) {
            id = ResourceIds2.complaintFormPlayer;
            PlayerView player = (PlayerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (player != null) {
                id = ResourceIds2.complaintFormCloseButton;
                ImageButton closeButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (closeButton != null) {
                    id = ResourceIds2.complaintFormOptionList;
                    RecyclerView optionList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (optionList != null) {
                        id = ResourceIds2.complaintFormBarrier;
                        Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                        if (barrier != null) {
                            id = ResourceIds2.complaintFormLabel;
                            TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                            if (label != null) {
                                id = ResourceIds2.complaintFormResultList;
                                RecyclerView resultList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                if (resultList != null) {
                                    id = ResourceIds2.complaintFormCounter;
                                    TextView counter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                    if (counter != null) {
                                        id = ResourceIds2.complaintFormInputText;
                                        TextInputEditText inputText = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                        if (inputText != null) {
                                            id = ResourceIds2.complaintFormInputLayout;
                                            TextInputLayout inputLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                            if (inputLayout != null) {
                                                id = ResourceIds2.complaintFormHint;
                                                TextView hint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                if (hint != null) {
                                                    id = ResourceIds2.complaintFormError;
                                                    TextView error = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                    if (error != null) {
                                                        id = ResourceIds2.complaintFormFooter;
                                                        TextView footer = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                        if (footer != null) {
                                                            id = ResourceIds2.complaintFormLeftIcon;
                                                            ImageView leftIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                            if (leftIcon != null) {
                                                                id = ResourceIds2.complaintFormRightIcon;
                                                                ImageView rightIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                if (rightIcon != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null, which is why the public fields need no
                                                                    // null checks.
                                                                    return new ComplaintFormBinding((ConstraintLayout) root, title, player, closeButton, optionList, barrier, label, resultList, counter, inputText, inputLayout, hint, error, footer, leftIcon, rightIcon);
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
        // Reached from any failed lookup. id still holds the last id assigned, which is the one
        // whose lookup returned null. For example, if the title and player are found but the close
        // button is not, the message names the complaintFormCloseButton resource. The exception is
        // a NullPointerException, so callers that catch only other exception types will not see
        // it.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
