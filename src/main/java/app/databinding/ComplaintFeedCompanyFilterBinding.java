/*
 * Two-way binds a search field to the view model's searchQuery LiveData and shows a close button
 * only while the query is non-empty. Changes are recorded as bits in mDirtyFlags: 0x1 when the
 * observed query changes, 0x2 when a new model is set, and 0x4 on a full invalidation.
 * executeBindings consumes those bits and pushes the query into the field. Typing flows back
 * through searchFieldandroidTextAttrChanged into the same LiveData, and a tap on the close button
 * calls clearSearch on the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickHandler;
import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedCompanyFilterViewModel;
import app.resources.ResourceIds2;

public class ComplaintFeedCompanyFilterBinding extends CompanyFilterBinding implements ClickHandler.Listener {
  /**
   * Lists the views that have no binding expressions, with their slots in the bindings array:
   * empty_view at index 3 and company_list at index 4. Indices 0 to 2 hold the root, the search
   * field and the close button, as the constructor's casts show.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Created once in the constructor and attached only when bit 0x4 is set, so setting a new model
   * does not replace it.
   */
  private final View.OnClickListener mCallback1;

  // Writes the text of the search field back into the view model's search query.
  @NonNull
  private androidx.databinding.InverseBindingListener searchFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every edit once executeBindings has installed the watcher; with no model or no
        // searchQuery, the typed text is dropped.
        @Override
        public void onChange() {
            String searchFieldTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchField);
            de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedCompanyFilterViewModel model = viewModel;
            boolean modelJavaLangObjectNull = (model != null) ? true : false;
            if (modelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData modelSearchQuery = model.getSearchQuery();
                boolean modelSearchQueryJavaLangObjectNull = (modelSearchQuery == null) ? false : true;
                if (modelSearchQueryJavaLangObjectNull) {
                    // Setting the value fires the observer registered in slot 0, which sets 0x1
                    // and schedules a rebind that writes the same text back. The library's setText
                    // leaves the field untouched when the text is equal, so the cursor stays put.
                    modelSearchQuery.setValue(((String) (searchFieldTextString)));
                }
            }
        }
    };

  /**
   * Starts with every bit set, so hasPendingBindings is true even before invalidateAll narrows the
   * flags to 0x4.
   */
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds2.empty_view, 3);
    sViewsWithIds.put(ResourceIds2.company_list, 4);
  }

  public ComplaintFeedCompanyFilterBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ComplaintFeedCompanyFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 gives one observable slot, index 0, which holds the searchQuery
    // LiveData.
    super(bindingComponent, root, 1
        , (ImageButton) bindings[2]
        , (RecyclerView) bindings[4]
        , (EditText) bindings[1]
        , (View) bindings[3]
        );
    this.closeButton.setTag(null);
    this.searchField.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    this.mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing, because every update in executeBindings already runs when any of
      // the low three bits is set.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears the flags under the lock, so a change that arrives during binding
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelTextGetValue = null;
    int viewModelTextGetValueJavaLangStringLength = 0;
    int closeButtonVisibility = 0;
    boolean viewModelTextGetValueJavaLangStringLengthInt0 = false;
    LiveData modelText = null;
    de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedCompanyFilterViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {
        // read viewModel.searchQuery
        modelText = (viewModel != null) ? viewModel.getSearchQuery() : null;
        // Moves the slot-0 observer to the current searchQuery and drops any earlier one; with a
        // null model the slot stops observing.
        updateLiveDataRegistration(0, modelText);
        // read viewModel.searchQuery.getValue()
        modelTextGetValue = (modelText != null) ? (String) modelText.getValue() : null;
        // read (viewModel.searchQuery.getValue()).length()
        viewModelTextGetValueJavaLangStringLength = ((modelTextGetValue) != null) ? (modelTextGetValue).length() : 0;
        // read (0) < (viewModel.searchQuery.getValue().length())
        viewModelTextGetValueJavaLangStringLengthInt0 = (0) < (viewModelTextGetValueJavaLangStringLength);
        if ((dirtyFlags & 0x7L) != 0) {
            if(viewModelTextGetValueJavaLangStringLengthInt0) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
        }
        // A null or empty query gives length 0, which hides the button with GONE. A query such as
        // "ab" gives length 2, which makes it VISIBLE.
        closeButtonVisibility = viewModelTextGetValueJavaLangStringLengthInt0 ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.closeButton.setVisibility(closeButtonVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchField, modelTextGetValue);
    }
    // Attaches the click listener and the text watcher only on full invalidation, not on each
    // query change or model change.
    if ((dirtyFlags & 0x4L) != 0) {
        this.closeButton.setOnClickListener(mCallback1);
        // The three nulls leave the before, on and after callbacks unset, so only the inverse
        // listener reacts to edits.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchField, null, null, null, searchFieldandroidTextAttrChanged);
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
      setModel((de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedCompanyFilterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x2 and schedules a rebind, so executeBindings reads this model's searchQuery.
   * Passing null clears the field and hides the close button on that pass.
   */
  public void setModel(@Nullable ComplaintFeedCompanyFilterViewModel Model) {
    this.viewModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int _variableId, @NonNull Object _variable, int _i) {
    switch (_variableId) {
      case 0 : {
        return onChangeModelText((androidx.lifecycle.MutableLiveData) _variable, _i);
      }
    }
    return false;
  }

  private boolean onChangeModelText(androidx.lifecycle.MutableLiveData ModelText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public final void onClick(int _id, View arg0) {
    de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedCompanyFilterViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.clearSearch();
    }
  }
}
