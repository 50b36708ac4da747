/*
 * Maps the eight views of the home-feed nodes filter layout once in the constructor, clears their
 * tags and requests a first rebind. executeBindings only resets the dirty flags. setVariable is
 * the generic entry point and routes variable id 1 to setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;
import de.elridor.dashboard.fragment.homefeed.filter.nodes.fragment.HomeFeedNodesFilterViewModel;

/**
 * The binding of fragment_home_feed_nodes_filter. The view model is held for the fragment; the
 * layout binds no expression to it, so a rebind writes no view.
 */
public class HomeFeedNodesFilterBindingImpl extends HomeFeedNodesFilterBinding {

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Nonzero from construction until the first executeBindings pass clears it.
     */
    private long mDirtyFlags = -1;

    public HomeFeedNodesFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the node count, indices 0 to 7. With no includes and no id table, every node is a
        // tagged view, and index 0 is the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private HomeFeedNodesFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, which is why onFieldChange never has a field to
        // handle.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (CircleImageView) bindings[2]
                , (RadioButton) bindings[3]
                , (ImageButton) bindings[4]
                , (EditText) bindings[5]
                , (RecyclerView) bindings[6]
                , (View) bindings[7]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags that mapBindings relied on are cleared once each view is stored.
        this.mboundView0.setTag(null);
        this.eventTitle.setTag(null);
        this.avatarImage.setTag(null);
        this.startMenu.setTag(null);
        this.imageButton.setTag(null);
        this.search.setTag(null);
        this.rv.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this binding ever sets, so after construction the flags are
            // either 0x2 or 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            // A value of any other type throws ClassCastException here. A null is accepted and
            // clears the view model.
            setViewModel((HomeFeedNodesFilterViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable HomeFeedNodesFilterViewModel viewModel) {
        // Sets no dirty bit and requests no rebind, since no view reads the view model.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
