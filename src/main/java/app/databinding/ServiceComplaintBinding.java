/*
 * Declares the data-binding class for a service complaint screen. It holds eighteen child views
 * passed to its constructor and a ServiceComplaintViewModel slot. It has no bind or inflate of its
 * own, and because it is abstract, any instance must be a concrete subclass that calls the
 * protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji2.widget.EmojiEditText;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;
import de.elridor.servicecomplaint.fragment.ServiceComplaintViewModel;

public abstract class ServiceComplaintBinding extends ViewDataBinding {
    /**
     * Protected, so subclasses and classes in this package can read and write it.
     */
    protected ServiceComplaintViewModel viewModel;
    @NonNull public final View overlay;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final EmojiEditText commentInput;
    /**
     * divider and separator are plain Views, so any view class can fill them.
     */
    @NonNull public final View divider;
    @NonNull public final TextView titleText;
    @NonNull public final RecyclerView complaintList;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final TextView dateText;
    @NonNull public final ImageButton sendButton;
    @NonNull public final RecyclerView historyList;
    @NonNull public final TextView statusText;
    @NonNull public final CircleImageView ivProfile;
    @NonNull public final TextView nameText;
    @NonNull public final TextView providerNameText;
    @NonNull public final TextView emailText;
    @NonNull public final TextView reasonText;
    @NonNull public final TextView detailText;
    @NonNull public final View separator;

    protected ServiceComplaintBinding(Object bindingComponent, View root, int localFieldCount, View overlay,
            ConstraintLayout contentLayout, EmojiEditText commentInput, View divider, TextView titleText,
            RecyclerView complaintList, NestedScrollView scrollView, TextView dateText, ImageButton sendButton,
            RecyclerView historyList, TextView statusText, CircleImageView ivProfile, TextView nameText,
            TextView providerNameText, TextView emailText, TextView reasonText, TextView detailText,
            View separator) {
        super(bindingComponent, root, localFieldCount);
        this.overlay = overlay;
        this.contentLayout = contentLayout;
        this.commentInput = commentInput;
        this.divider = divider;
        this.titleText = titleText;
        this.complaintList = complaintList;
        this.scrollView = scrollView;
        this.dateText = dateText;
        this.sendButton = sendButton;
        this.historyList = historyList;
        this.statusText = statusText;
        this.ivProfile = ivProfile;
        this.nameText = nameText;
        this.providerNameText = providerNameText;
        this.emailText = emailText;
        this.reasonText = reasonText;
        this.detailText = detailText;
        this.separator = separator;
    }
}
