/*
 * Keeps the country search box and its clear button in two-way sync with the view model's search
 * query LiveData. setModel and LiveData changes set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, pushes the query into the
 * EditText, and shows or hides the clear button. Text the user types flows the other way through
 * textChangeCallback, which writes it into the same LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds2;

import de.elridor.countrycode.fragment.CountryCodeViewModel;

public class CountryCodeFragmentBinding extends CountryCodeSearchBinding {

    /**
     * Maps countryList to slot 3 of the four-slot array that mapBindings fills.
     */
    private static final SparseIntArray idViewMap;
    private final ConstraintLayout mboundView0;
    /**
     * Value 1 means the searchQuery LiveData changed, value 2 means the view model was replaced,
     * and value 4 means a full invalidation, which also installs the text watcher. Values 8 and 16
     * appear only in the local copy inside executeBindings.
     */
    private long dirtyFlags;
    private InverseBindingListener textChangeCallback;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idViewMap = sparseIntArray;
        sparseIntArray.put(ResourceIds2.countryList, 3);
    }

    public CountryCodeFragmentBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, idViewMap));
    }

    private CountryCodeFragmentBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots 1, 2 and 3 become searchInput, clearButton and the list. The 1 passed to super is
        // the single observed local field, the searchQuery LiveData.
        super(dataBindingComponent, view, 1, (ImageButton) bindings[2], (RecyclerView) bindings[3], (EditText) bindings[1]);
        // Writes the edited text back into the view model's search query.
        this.textChangeCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(CountryCodeFragmentBinding.this.searchInput);
                CountryCodeViewModel countryCodeViewModel = CountryCodeFragmentBinding.this.mViewModel;
                // If either the model or its LiveData is absent, the typed text is dropped.
                if ((countryCodeViewModel != null ? 1 : 0) != 0) {
                    MutableLiveData<String> searchQuery = countryCodeViewModel.getSearchQuery();
                    if ((searchQuery != null ? 1 : 0) != 0) {
                        searchQuery.setValue(text);
                    }
                }
            }
        };
        // Every bit is set at first, so hasPendingBindings reports true; invalidateAll below
        // narrows this to 4.
        this.dirtyFlags = -1L;
        this.clearButton.setTag(null);
        this.searchInput.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only field id 0, the LiveData's value as a whole, marks the query dirty. Returning true
     * tells the base class that a rebind is needed.
     */
    private boolean onLocalFieldChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        if (1 != variableId) {
            return false;
        }
        setModel((CountryCodeViewModel) value);
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onLocalFieldChanged((MutableLiveData) object, fieldId);
    }

    public void setModel(CountryCodeViewModel countryCodeViewModel) {
        this.mViewModel = countryCodeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlagsCopy;
        String string;
        int isEmpty = 0;
        int visibility = 0;
        synchronized (this) {
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CountryCodeViewModel countryCodeViewModel = this.mViewModel;
        // Any of the three bits means the query must be read again. The LiveData is registered
        // again as field 0 each time, since a new model can bring a different LiveData.
        if ((dirtyFlagsCopy & 7) != 0) {
            MutableLiveData<String> searchQuery = countryCodeViewModel != null ? countryCodeViewModel.getSearchQuery() : null;
            updateLiveDataRegistration(0, searchQuery);
            string = searchQuery != null ? searchQuery.getValue() : null;
            // A null or zero-length query counts as empty. For null or "" isEmpty is 1 and
            // visibility is 8 (View.GONE). For "de" the length is 2, isEmpty stays 0 and the
            // button gets 0 (View.VISIBLE).
            if ((string != null ? string.length() : 0) <= 0) {
                isEmpty = 1;
            }
            if ((dirtyFlagsCopy & 7) != 0) {
                dirtyFlagsCopy = isEmpty != 0 ? dirtyFlagsCopy | 8 : dirtyFlagsCopy | 16;
            }
            visibility = isEmpty != 0 ? 8 : 0;
        } else {
            string = null;
        }
        if ((7 & dirtyFlagsCopy) != 0) {
            this.clearButton.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.searchInput, string);
        }
        // The watcher is attached only when bit 4 is set, that is after invalidateAll, not on
        // every query update.
        if ((dirtyFlagsCopy & 4) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.textChangeCallback);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
