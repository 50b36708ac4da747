/*
 * Data-binding implementation for the post reactions layout, which maps two views and binds no
 * expressions. The dirty flags only track whether a pass is pending, and executeBindings just
 * clears them. The model is stored by setModel or setVariable without any observation or view
 * update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.elridor.likedby.fragment.PostReactionsFragmentViewModel;
import app.resources.ResourceIds2;

public class PostReactionsBindingImpl extends PostReactionsBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with all bits set, so hasPendingBindings is true until the first executeBindings clears
   * it.
   */
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds2.reactions_list, 1);
  }

  public PostReactionsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Maps 2 views: the root at index 0, and the reactions list at index 1 taken from
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private PostReactionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // No expressions to evaluate, so the pass consists only of clearing the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // variable id 1 is the view model
    if (1 == variableId) {
      setModel((de.elridor.likedby.fragment.PostReactionsFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable PostReactionsFragmentViewModel Model) {
    // Only stores the reference; it sets no dirty bit and requests no rebind, so no view changes
    // when the model changes.
    this.viewModel = Model;
  }

  @Override
  protected boolean onFieldChange(int _variableId, @NonNull Object _variable, int _i) {
    return false;
  }
}
