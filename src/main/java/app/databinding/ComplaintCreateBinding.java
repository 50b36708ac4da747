/*
 * Abstract data binding for a complaint-creation screen, holding public final references to
 * seventeen views and a nullable view model slot. The constructor only stores the references it is
 * given and passes the component, root and local field count to ViewDataBinding. The view fields
 * are set once and never replaced. No binding logic lives here; because the class is abstract, a
 * concrete subclass must supply it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elridor.integrationcomplaintcreate.fragment.IntegrationComplaintCreateFragmentViewModel;

public abstract class ComplaintCreateBinding extends ViewDataBinding {

    /**
     * Each view field is marked NonNull, so whoever calls the constructor must pass a view for
     * every view parameter.
     */
    @NonNull
    public final RecyclerView recyclerAttachments;
    @NonNull
    public final TextView textCategory;
    @NonNull
    public final NestedScrollView scrollContent;
    @NonNull
    public final Barrier barrierFooter;
    @NonNull
    public final RecyclerView recyclerImages;
    @NonNull
    public final TextView textCounter;
    @NonNull
    public final TextView textHint;
    @NonNull
    public final TextInputEditText inputDescription;
    @NonNull
    public final TextView textError;
    @NonNull
    public final TextView textLabel;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textDescription;
    @NonNull
    public final View viewDivider;
    /**
     * This is the only field that may be null. It is protected and nothing in this class assigns
     * it, so it stays null until a subclass sets it.
     */
    @Nullable
    protected IntegrationComplaintCreateFragmentViewModel viewModel;

    protected ComplaintCreateBinding(
            Object dataBindingComponent,
            View view,
            int localFieldCount,
            RecyclerView recyclerAttachments,
            TextView textCategory,
            NestedScrollView scrollContent,
            Barrier barrierFooter,
            RecyclerView recyclerImages,
            TextView textCounter,
            TextView textHint,
            TextInputEditText inputDescription,
            TextView textError,
            TextView textLabel,
            AppBarLayout appBar,
            CollapsingToolbarLayout collapsingToolbar,
            CoordinatorLayout coordinator,
            TextInputLayout inputLayout,
            TextView textTitle,
            TextView textDescription,
            View viewDivider) {
        // localFieldCount tells ViewDataBinding how many observable slots the subclass will
        // register.
        super(dataBindingComponent, view, localFieldCount);
        // Arguments are stored in parameter order. The parameter list must stay in step with the
        // subclass constructor that calls it, or views end up in the wrong fields.
        this.recyclerAttachments = recyclerAttachments;
        this.textCategory = textCategory;
        this.scrollContent = scrollContent;
        this.barrierFooter = barrierFooter;
        this.recyclerImages = recyclerImages;
        this.textCounter = textCounter;
        this.textHint = textHint;
        this.inputDescription = inputDescription;
        this.textError = textError;
        this.textLabel = textLabel;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.inputLayout = inputLayout;
        this.textTitle = textTitle;
        this.textDescription = textDescription;
        this.viewDivider = viewDivider;
    }
}
