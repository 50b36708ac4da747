/*
 * Declares a data-binding base with three TextViews set once by its constructor and a nullable
 * view-model slot open to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.PendingPostActionsViewModelProvider;

public abstract class SummaryBinding2 extends ViewDataBinding {
    @NonNull public final TextView titleText, subtitleText, valueText;
    @Nullable protected PendingPostActionsViewModelProvider viewModel;

    protected SummaryBinding2(Object bindingComponent, View root, int localFieldCount,
            TextView titleTextArg, TextView subtitleTextArg, TextView valueTextArg) {
        // The first three arguments go unchanged to ViewDataBinding; the views are stored in
        // title, subtitle, value order.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleTextArg;
        this.subtitleText = subtitleTextArg;
        this.valueText = valueTextArg;
    }

}
