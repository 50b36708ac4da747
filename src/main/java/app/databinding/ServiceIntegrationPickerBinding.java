/*
 * Declares the data-binding holder for the service integration picker: a text view, a RecyclerView
 * and a bindable view model field. A subclass passes both views to the constructor; no inflate
 * helper or setter is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.elridor.serviceproviderintegrationpicker.fragment.ServiceIntegrationPickerFragmentViewModel;

public abstract class ServiceIntegrationPickerBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected ServiceIntegrationPickerFragmentViewModel viewModel;

    protected ServiceIntegrationPickerBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.emptyText = textView;
        this.recyclerView = recyclerView;
    }
}
