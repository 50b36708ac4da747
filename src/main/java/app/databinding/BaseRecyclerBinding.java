package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An abstract data binding whose layout holds a recycler view.
 */
public abstract class BaseRecyclerBinding extends ViewDataBinding {

    public final RecyclerView list;

    /**
     * The recycler view is stored once here, and the list field never changes afterwards.
     */
    protected BaseRecyclerBinding(Object obj, View view, int i, RecyclerView recyclerView) {
        super(obj, view, i);
        this.list = recyclerView;
    }
}
