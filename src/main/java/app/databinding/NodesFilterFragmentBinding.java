/*
 * Connects the node filter layout to a ComplaintFeedNodesFilterViewModel: the select box shows the
 * model's showAll value, the search field shows its query, typed text is written back into the
 * query, and clicks become model calls. Pending work is kept as bits in dirtyFlags (1 showAll
 * data, 2 query data, 4 model, 8 full invalidation) and applied together in executeBindings. Until
 * setModel or setVariable supplies a model, the box is unchecked, the query is null and clicks do
 * nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickHandler;
import app.resources.ResourceIds2;
import de.hdodenhof.circleimageview.CircleImageView;
import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedNodesFilterViewModel;

public class NodesFilterFragmentBinding extends ComplaintFilterBinding implements ClickHandler.Listener {
   /**
    * Maps the ids of the divider and the result list to slots 6 and 7 of the bindings array.
    */
   private static final SparseIntArray viewIdIndices;
   private InverseBindingListener filterTextCallback;
   /**
    * Every access shown happens inside synchronized(this), and executeBindings reads and clears it
    * in one locked step.
    */
   private long dirtyFlags;
   private final OnClickListener clickListener4;
   private final OnClickListener clickListener2;
   private final OnClickListener clickListener3;
   private final OnClickListener clickListener1;
   private final ConstraintLayout rootLayout;

   static {
      SparseIntArray indices = new SparseIntArray();
      viewIdIndices = indices;
      indices.put(ResourceIds2.filterDivider, 6);
      viewIdIndices.put(ResourceIds2.resultList, 7);
   }

   public NodesFilterFragmentBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings fills an eight-slot array from the root's view tree, using viewIdIndices for
      // the two views listed there.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndices));
   }

   private NodesFilterFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each slot must hold the type cast here, and slot 0 is read below as the root layout; 2 is
      // the number of LiveData fields this binding observes, local fields 0 and 1.
      super(bindingComponent, root, 2, (TextView)bindings[4], (CircleImageView)bindings[3], (RadioButton)bindings[5], (ImageButton)bindings[2], (EditText)bindings[1], (RecyclerView)bindings[7], (View)bindings[6]);
      // Writes edited search text into the model's query LiveData; with no model or no query
      // LiveData the text is dropped. It fires through the text watcher that executeBindings
      // installs on the search input.
      this.filterTextCallback = new InverseBindingListener() {
         @Override
         public void onChange() {
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(NodesFilterFragmentBinding.this.searchInput);
            ComplaintFeedNodesFilterViewModel model = NodesFilterFragmentBinding.this.viewModel;
            byte present;
            if(model != null) {
               present = 1;
            } else {
               present = 0;
            }

            if(present != 0) {
               MutableLiveData query = model.getQuery();
               if(query != null) {
                  present = 1;
               } else {
                  present = 0;
               }

               if(present != 0) {
                  query.setValue(text);
               }
            }
         }
      };
      this.dirtyFlags = -1L;
      this.emptyText.setTag(null);
      this.avatarView.setTag(null);
      this.selectBox.setTag(null);
      this.clearButton.setTag(null);
      this.searchInput.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      // Each ClickHandler carries the source id that onClick switches on; executeBindings attaches
      // 1 to the clear button, 2 to the avatar, 3 to the empty text and 4 to the select box.
      this.clickListener4 = new ClickHandler(this, 4);
      this.clickListener2 = new ClickHandler(this, 2);
      this.clickListener3 = new ClickHandler(this, 3);
      this.clickListener1 = new ClickHandler(this, 1);
      // Sets bit 8 and requests a rebind, so the first pass attaches listeners and the text
      // watcher even before a model exists.
      this.invalidateAll();
   }

   /**
    * Handles local field 1, the query LiveData: a change with field id 0 sets bit 2, so the next
    * pass refreshes the search text and clear button.
    */
   private boolean onChangeFilterTextLiveData(MutableLiveData liveData, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Handles local field 0, the showAll LiveData: bit 1 falls only in mask 13, so the next pass
    * re-checks just the select box.
    */
   private boolean onChangeViewModelLiveData(MutableLiveData liveData, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onChangeViewModelLiveData((MutableLiveData)object, fieldId);
      case 1:
         return this.onChangeFilterTextLiveData((MutableLiveData)object, fieldId);
      default:
         return false;
      }
   }

   /**
    * Replaces the pending bits with 8 instead of adding to them; because 13 and 14 both include 8,
    * the next pass recomputes every view and reattaches the listeners.
    */
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      if(1 == variableId) {
         this.setModel((ComplaintFeedNodesFilterViewModel)value);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Bit 4 lies in both mask 13 and mask 14, so a new model re-registers both LiveData observers
    * and refreshes every view.
    */
   public void setModel(ComplaintFeedNodesFilterViewModel model) {
      this.viewModel = model;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(1);
      super.requestRebind();
   }

   @Override
   public final void onClick(int sourceId, View view) {
      boolean present;
      switch(sourceId) {
      case 1:
         ComplaintFeedNodesFilterViewModel clearModel = this.viewModel;
         if(clearModel != null) {
            present = true;
         } else {
            present = false;
         }

         if(present) {
            clearModel.clearQuery();
            return;
         }
         break;
      case 2:
         ComplaintFeedNodesFilterViewModel avatarModel = this.viewModel;
         if(avatarModel != null) {
            present = true;
         } else {
            present = false;
         }

         if(present) {
            avatarModel.clearSelection();
            return;
         }
         break;
      case 3:
         ComplaintFeedNodesFilterViewModel emptyModel = this.viewModel;
         if(emptyModel != null) {
            present = true;
         } else {
            present = false;
         }

         if(present) {
            emptyModel.clearSelection();
            return;
         }
         break;
      case 4:
         ComplaintFeedNodesFilterViewModel selectModel = this.viewModel;
         if(selectModel != null) {
            present = true;
         } else {
            present = false;
         }

         if(present) {
            selectModel.clearSelection();
            return;
         }
      }

   }

   @Override
   protected void executeBindings() {
      long dirty;
      synchronized(this) {
         // Changes that arrive while the views are being updated set fresh bits and are handled by
         // a later pass instead of being lost.
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ComplaintFeedNodesFilterViewModel model = this.viewModel;
      String query;
      boolean showAll;
      int clearVisibility;
      // Example: a query-only change leaves dirty at 2, so the showAll branch is skipped (2 & 13
      // is 0), only the query LiveData is read again, and only the clear button and search text
      // are updated below.
      if((15L & dirty) != 0L) {
         if((13L & dirty) != 0L) {
            LiveData showAllData;
            if(model != null) {
               showAllData = model.getShowAll();
            } else {
               showAllData = null;
            }

            // Registers the current LiveData so that later showAll changes arrive as local field
            // 0; safeUnbox turns a null value into false.
            this.updateLiveDataRegistration(0, showAllData);
            showAll = ViewDataBinding.safeUnbox(showAllData != null ? (Boolean)showAllData.getValue() : null);
         } else {
            showAll = false;
         }

         long queryDirty = 14L & dirty;
         if(queryDirty != 0L) {
            LiveData queryData;
            if(model != null) {
               queryData = model.getQuery();
            } else {
               queryData = null;
            }

            this.updateLiveDataRegistration(1, queryData);
            if(queryData != null) {
               query = (String)queryData.getValue();
            } else {
               query = null;
            }

            // Null and empty text both count as no query; for example, "ab" has length 2 and makes
            // the clear button visible, while "" hides it with GONE.
            boolean hasQuery = (query != null ? query.length() : 0) > 0;
            if(queryDirty != 0L) {
               if(hasQuery) {
                  dirty |= 32L;
               } else {
                  dirty |= 16L;
               }
            }

            // The clear button shows only while there is query text.
            if(hasQuery) {
               clearVisibility = View.VISIBLE;
            } else {
               clearVisibility = View.GONE;
            }
         } else {
            query = null;
            clearVisibility = 0;
         }
      } else {
         showAll = false;
         clearVisibility = 0;
         query = null;
      }

      // Bit 8 comes only from a full invalidation, so listeners and the watcher are not reattached
      // on ordinary data changes.
      if((8L & dirty) != 0L) {
         this.emptyText.setOnClickListener(this.clickListener3);
         this.avatarView.setOnClickListener(this.clickListener2);
         this.selectBox.setOnClickListener(this.clickListener4);
         this.clearButton.setOnClickListener(this.clickListener1);
         androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.filterTextCallback);
      }

      if((13L & dirty) != 0L) {
         androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectBox, showAll);
      }

      // This mask matches the one that computed clearVisibility and query, so the defaults from
      // the other branches are never applied.
      if((14L & dirty) != 0L) {
         this.clearButton.setVisibility(clearVisibility);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, query);
      }

   }
}
