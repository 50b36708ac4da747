/*
 * Binds a complaint-feed filter screen to its view model. Three inputs drive the texts, tint
 * colors and visibility: the integration type (with its name), the selected node and the selected
 * filter item, each a LiveData. Three clickable rows pass taps to the model. Each LiveData change
 * reaches onFieldChange, which ORs one bit into dirtyFlags, while setModel and invalidateAll set
 * broader bits. executeBindings then takes and clears those bits under the lock, re-reads only the
 * affected LiveData, re-registers it in the same slot, and writes only the views that depend on
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import ui.common.ImageBindings;
import app.callback.ClickHandler;
import app.filter2.FilterNodeItem;
import app.resources.ColorRes;
import app.resources.Strings;
import app.resources.ViewIds;
import app.viewmodel.BaseViewModel;
import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedFilterViewModel;
import de.elridor.networking.models.NodeHierarchyJson;
import de.elridor.networking.models.services.IntegrationType;

public class ComplaintFeedFilterBinding3 extends ComplaintFeedFilterBinding2 implements ClickHandler.Listener {
    /**
     * Maps ids of views that carry no binding expression to their slots 11 to 15 in the
     * mapBindings array, so the superclass still receives them as fields.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Each of these wraps this binding with a fixed id: filter 1, sort 2, apply 3. ClickHandler
     * calls back into onClick with that id.
     */
    private final View.OnClickListener sortClickListener;
    private final View.OnClickListener filterClickListener;
    private final View.OnClickListener applyClickListener;
    /**
     * These come from slots 0, 10, 2, 3, 6, 7 and 9 of the bindings array. executeBindings writes
     * text, color or tint to each of them except scrollView, which only has its tag cleared.
     */
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView countText;
    @NonNull
    private final ImageView secondIconView;
    @NonNull
    private final TextView secondText;
    @NonNull
    private final ImageView statusIconView;
    // Dirty bits: 0x1 integration name, 0x2 integration type, 0x4 selected node,
    // 0x8 selected filter item, 0x10 view model, 0x20 full rebind
    private long dirtyFlags;

    static {
        // Slots 11 to 15 follow the slots 0 to 10 used by tagged views, so the array handed on
        // needs 16 entries.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.filterTitleText, 11);
        viewsWithIds.put(ViewIds.filterList, 12);
        viewsWithIds.put(ViewIds.sortTitleText, 13);
        viewsWithIds.put(ViewIds.sortDivider, 14);
        viewsWithIds.put(ViewIds.applyDivider, 15);
    }

    public ComplaintFeedFilterBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills 16 slots from the tagged views and
        // from viewsWithIds. The private constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewsWithIds));
    }

    private ComplaintFeedFilterBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves local field slots 0 to 3 for the LiveData registrations made in
        // executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 4, (View)bindings[4], (LinearLayout)bindings[1], (View)bindings[14], (LinearLayout)bindings[5], (TextView)bindings[13], (View)bindings[15], (LinearLayout)bindings[8], (RecyclerView)bindings[12], (TextView)bindings[11]);
        // Starts with all bits set. invalidateAll at the end of this constructor overwrites it
        // with the full-rebind bit.
        this.dirtyFlags = -1L;
        // The tags were only needed by mapBindings to locate these views, so they are cleared once
        // the views are held.
        this.topDivider.setTag((Object)null);
        this.filterContainer.setTag((Object)null);
        this.sortContainer.setTag((Object)null);
        this.scrollView = (NestedScrollView)bindings[0];
        this.scrollView.setTag((Object)null);
        this.nameText = (TextView)bindings[10];
        this.nameText.setTag((Object)null);
        this.iconView = (ImageView)bindings[2];
        this.iconView.setTag((Object)null);
        this.countText = (TextView)bindings[3];
        this.countText.setTag((Object)null);
        this.secondIconView = (ImageView)bindings[6];
        this.secondIconView.setTag((Object)null);
        this.secondText = (TextView)bindings[7];
        this.secondText.setTag((Object)null);
        this.statusIconView = (ImageView)bindings[9];
        this.statusIconView.setTag((Object)null);
        this.applyContainer.setTag((Object)null);
        setRootTag(root);
        this.sortClickListener = new ClickHandler(this, 2);
        this.filterClickListener = new ClickHandler(this, 1);
        this.applyClickListener = new ClickHandler(this, 3);
        // Sets only the full-rebind bit and requests the first executeBindings pass, which also
        // attaches the click listeners.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 1, the view model, is accepted. Any other id returns false so the
        // caller knows it was not handled. A value of the wrong type fails with ClassCastException
        // in the cast.
        boolean flag = true;
        if (1 == variableId) {
            this.setModel((ComplaintFeedFilterViewModel)value);
        } else {
            flag = false;
        }

        return flag;
    }

    public void invalidateAll() {
        // This assigns rather than ORs. 0x20 is part of every mask in executeBindings, so this bit
        // alone makes every section recompute.
        synchronized (this){this.dirtyFlags = 32L;}

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){if (this.dirtyFlags != 0L) {
            return true;
        } else {
            return false;
        }}
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 is the integration name, 1
        // the integration type, 2 the LiveData from getSelectedCompany and 3 the one from
        // getSelectedNode. Any other slot returns false and schedules nothing.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    return onChangeSelectedFilterItem((androidx.lifecycle.MutableLiveData)obj, fieldId);
                }
                return onChangeSelectedNode((androidx.lifecycle.MutableLiveData)obj, fieldId);
            }
            return onChangeIntegrationType((androidx.lifecycle.MutableLiveData)obj, fieldId);
        }
        return onChangeIntegrationName((androidx.lifecycle.MutableLiveData)obj, fieldId);
    }

    private boolean onChangeSelectedNode(androidx.lifecycle.MutableLiveData data, int fieldId) {
        // fieldId 0 means the whole LiveData value changed. Any other field id leaves the flags
        // untouched and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSelectedFilterItem(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIntegrationType(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIntegrationName(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared inside the lock. A change arriving later in this pass
        // therefore sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ComplaintFeedFilterViewModel model = this.viewModel;
        String nodeText = null;
        int statusIconColor;
        int nameTextColor;
        boolean integrationTypeMissing;
        NodeHierarchyJson selectedNode;
        boolean nodeMissing;
        int nodeVisibility;
        int iconColor;
        int countTextColor;
        FilterNodeItem selectedItem;
        boolean itemMissing;
        int secondIconColor;
        int secondTextColor;
        // 0x3f covers the six input bits. Each later mask is one input bit plus 0x10 and 0x20, so
        // a new model or a full rebind recomputes every section: 0x32 type, 0x34 node, 0x38 filter
        // item.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // 0x33 adds the name bit 0x1 because the name text depends on the type. Example: flags
            // 0x1 read the type here, skip the colors since 0x1 & 0x32 is 0, then set 0x100 if a
            // type exists so the name is read below.
            if ((dirtyFlags & 0x33L) != 0L) {
                LiveData integrationTypeData;
                if (model != null) {
                    integrationTypeData = model.getSelectedServiceType();
                } else {
                    integrationTypeData = null;
                }
                // Registering in slot 1 routes later changes of this LiveData to onFieldChange.
                // Passing null, when there is no model, drops the previous registration.
                updateLiveDataRegistration(1, integrationTypeData);
                IntegrationType integrationType;
                if (integrationTypeData != null) {
                    integrationType = (IntegrationType) integrationTypeData.getValue();
                } else {
                    integrationType = null;
                }
                long typeColorFlags = dirtyFlags & 0x32L;
                if (typeColorFlags != 0L) {
                    boolean hasIntegrationType = integrationType != null;
                    if (typeColorFlags != 0L) {
                        if (hasIntegrationType) {
                            dirtyFlags |= 0x20000L | 0x80000L;
                        } else {
                            dirtyFlags |= 0x10000L | 0x40000L;
                        }
                    }
                    // A present type gets the active color for the status icon and the name, and a
                    // null type gets the inactive color.
                    statusIconColor = ViewDataBinding.getColorFromResource(this.statusIconView, hasIntegrationType ? ColorRes.filterActive : ColorRes.filterInactive);
                    nameTextColor = ViewDataBinding.getColorFromResource(this.nameText, hasIntegrationType ? ColorRes.filterActive : ColorRes.filterInactive);
                } else {
                    statusIconColor = 0;
                    nameTextColor = 0;
                }
                integrationTypeMissing = integrationType == null;
                // 0x100 (type present) and 0x200 (type missing) are bits above the six input bits
                // that live only in this pass. 0x100 decides below whether the name LiveData is
                // read.
                if ((dirtyFlags & 0x33L) != 0L) {
                    if (integrationTypeMissing) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                integrationTypeMissing = false;
                statusIconColor = 0;
                nameTextColor = 0;
            }
            // Runs on a node change (0x4), a new model or a full rebind. Example: flags 0x4 skip
            // the type and item sections and touch only the node row.
            long nodeFlags = dirtyFlags & 0x34L;
            if (nodeFlags != 0L) {
                LiveData selectedNodeData;
                if (model != null) {
                    selectedNodeData = model.getSelectedCompany();
                } else {
                    selectedNodeData = null;
                }
                updateLiveDataRegistration(2, selectedNodeData);
                if (selectedNodeData != null) {
                    selectedNode = (NodeHierarchyJson) selectedNodeData.getValue();
                } else {
                    selectedNode = null;
                }
                boolean hasNode = selectedNode != null;
                nodeMissing = selectedNode == null;
                if (nodeFlags != 0L) {
                    if (hasNode) {
                        dirtyFlags |= 0x200000L | 0x800000L | 0x2000000L;
                    } else {
                        dirtyFlags |= 0x100000L | 0x400000L | 0x1000000L;
                    }
                }
                // 0x1000 marks a present node so that its name is read later, and 0x2000 marks a
                // missing one.
                if ((dirtyFlags & 0x34L) != 0L) {
                    if (nodeMissing) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE. Without a node, the top divider and the
                // sort row are hidden.
                if (hasNode) {
                    nodeVisibility = 0;
                } else {
                    nodeVisibility = 8;
                }
                iconColor = ViewDataBinding.getColorFromResource(this.iconView, hasNode ? ColorRes.filterActive : ColorRes.filterInactive);
                countTextColor = ViewDataBinding.getColorFromResource(this.countText, hasNode ? ColorRes.filterActive : ColorRes.filterInactive);
            } else {
                selectedNode = null;
                nodeVisibility = 0;
                iconColor = 0;
                countTextColor = 0;
                nodeMissing = false;
            }
            // Runs on 0x8, 0x10 or 0x20. It reads getSelectedNode into slot 3 as a FilterNodeItem.
            long itemFlags = dirtyFlags & 0x38L;
            if (itemFlags != 0L) {
                LiveData selectedItemData;
                if (model != null) {
                    selectedItemData = model.getSelectedNode();
                } else {
                    selectedItemData = null;
                }
                updateLiveDataRegistration(3, selectedItemData);
                if (selectedItemData != null) {
                    selectedItem = (FilterNodeItem) selectedItemData.getValue();
                } else {
                    selectedItem = null;
                }
                boolean hasItem = selectedItem != null;
                itemMissing = selectedItem == null;
                if (itemFlags != 0L) {
                    if (hasItem) {
                        dirtyFlags |= 0x80L | 0x8000L;
                    } else {
                        dirtyFlags |= 0x40L | 0x4000L;
                    }
                }
                // 0x400 marks a present item so that its filter name is read later, and 0x800
                // marks a missing one.
                if ((dirtyFlags & 0x38L) != 0L) {
                    if (itemMissing) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                secondTextColor = ViewDataBinding.getColorFromResource(this.secondText, hasItem ? ColorRes.filterActive : ColorRes.filterInactive);
                secondIconColor = ViewDataBinding.getColorFromResource(this.secondIconView, hasItem ? ColorRes.filterActive : ColorRes.filterInactive);
            } else {
                selectedItem = null;
                secondIconColor = 0;
                secondTextColor = 0;
                itemMissing = false;
            }
        } else {
            // Reached only when no input bit is set. Every value stays at its default, and nothing
            // below is written because each write needs one of those bits.
            selectedItem = null;
            selectedNode = null;
            secondIconColor = 0;
            integrationTypeMissing = false;
            statusIconColor = 0;
            nameTextColor = 0;
            nodeVisibility = 0;
            iconColor = 0;
            countTextColor = 0;
            secondTextColor = 0;
            nodeMissing = false;
            itemMissing = false;
        }
        String integrationName;
        // The name LiveData is read and registered in slot 0 only when the type section found a
        // type. Otherwise integrationName stays null and the placeholder takes over.
        if ((0x100L & dirtyFlags) != 0L) {
            LiveData integrationNameData;
            if (model != null) {
                integrationNameData = model.getSelectedServiceTypeName();
            } else {
                integrationNameData = null;
            }
            updateLiveDataRegistration(0, integrationNameData);
            if (integrationNameData != null) {
                integrationName = (String) integrationNameData.getValue();
            } else {
                integrationName = null;
            }
        } else {
            integrationName = null;
        }
        String nodeName;
        // getName is called only when the node section marked the node present.
        if ((0x1000L & dirtyFlags) != 0L && selectedNode != null) {
            nodeName = selectedNode.getName();
        } else {
            nodeName = null;
        }
        String itemName = (0x400L & dirtyFlags) != 0L && selectedItem != null ? selectedItem.getFilterName() : null;
        long integrationFlags = dirtyFlags & 0x33L;
        // With no type, the placeholder string replaces the name. The text is written only when
        // this section was dirty.
        if (integrationFlags != 0L) {
            if (integrationTypeMissing) {
                integrationName = this.nameText.getResources().getString(Strings.integrationPlaceholder);
            }
        } else {
            integrationName = null;
        }
        long itemTextFlags = dirtyFlags & 0x38L;
        if (itemTextFlags != 0L) {
            if (itemMissing) {
                // With no filter item, the item placeholder is shown instead of a filter name.
                itemName = this.secondText.getResources().getString(Strings.filterItemPlaceholder);
            }
        } else {
            itemName = null;
        }
        long nodeTextFlags = dirtyFlags & 0x34L;
        // nodeText stays null unless the node section ran. It is then either the node name or the
        // node placeholder.
        if (nodeTextFlags != 0L) {
            if (nodeMissing) {
                nodeText = this.countText.getResources().getString(Strings.nodePlaceholder);
            } else {
                nodeText = nodeName;
            }
        }
        if (nodeTextFlags != 0L) {
            // Visibility, icon tint, text and text color of the node row come from one pass, so
            // they change together.
            this.topDivider.setVisibility(nodeVisibility);
            this.sortContainer.setVisibility(nodeVisibility);
            ImageBindings.tintImage(this.iconView, iconColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, nodeText);
            this.countText.setTextColor(countTextColor);
        }
        // Listeners are attached only on a full rebind, which the constructor guarantees for the
        // first pass. Later partial passes leave them in place.
        if ((0x20L & dirtyFlags) != 0L) {
            this.filterContainer.setOnClickListener(this.filterClickListener);
            this.sortContainer.setOnClickListener(this.sortClickListener);
            this.applyContainer.setOnClickListener(this.applyClickListener);
        }
        if (integrationFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, integrationName);
        }
        // This uses 0x32 rather than 0x33 because the colors above stay 0 when only the name bit
        // changed.
        if ((dirtyFlags & 0x32L) != 0L) {
            this.nameText.setTextColor(nameTextColor);
            ImageBindings.tintImage(this.statusIconView, statusIconColor);
        }
        if (itemTextFlags != 0L) {
            ImageBindings.tintImage(this.secondIconView, secondIconColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, itemName);
            this.secondText.setTextColor(secondTextColor);
        }
    }

    @Override
    public final void onClick(int id, View view) {
        // All three ids do the same thing: pass the clicked view to the model's postView when a
        // model is set. A tap with no model is ignored.
        if (id != 1) {
            if (id != 2) {
                if (id == 3) {
                    BaseViewModel handler = this.viewModel;
                    boolean hasHandler = handler != null;
                    if (hasHandler) {
                        handler.postView(view);
                    }
                }
            } else {
                BaseViewModel handler = this.viewModel;
                boolean hasHandler = handler != null;
                if (hasHandler) {
                    handler.postView(view);
                }
            }
        } else {
            BaseViewModel handler = this.viewModel;
            boolean hasHandler = handler != null;
            if (hasHandler) {
                handler.postView(view);
            }
        }

    }

    /**
     * 0x10 is in every section mask, so the next pass re-reads all LiveData from this model. A
     * null model shows placeholders and inactive colors and hides the node row.
     */
    public void setModel(@Nullable ComplaintFeedFilterViewModel model) {
        this.viewModel = model;
        synchronized (this) {this.dirtyFlags |= 16L;}
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
}
