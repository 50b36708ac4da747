/*
 * Binds an EditCommentDialogViewModel to the edit-comment dialog. Four Boolean LiveData values
 * from the model drive view visibility and one status string, and taps on five views call back
 * into the model. Changes flow through dirtyFlags: setModel, invalidateAll and the LiveData change
 * callbacks set bits. executeBindings takes and clears those bits under the object lock, then
 * refreshes only the views whose bits were set. LiveData slots 0 to 3 hold editVisible,
 * deleteVisible, progressVisible and ownCommentVisible, and each is re-registered on every pass so
 * later value changes come back through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.resources.ResourceIds3;
import de.elridor.utils.views.editcomment.EditCommentDialogViewModel;

public class EditCommentDialogBinding2 extends EditCommentDialogBinding implements ClickHandler.Listener {
	
	/**
	 * Null because no view is looked up by plain ID; mapBindings finds every view through its
	 * binding tag.
	 */
	private static final SparseIntArray sViewsWithIds = null;
	
	private final RelativeLayout relativeRoot;
	
	private final View.OnClickListener saveClickListener;
	private final View.OnClickListener closeClickListener;
	private final View.OnClickListener attachClickListener;
	private final View.OnClickListener commentClickListener;
	private final View.OnClickListener mentionClickListener;
	
	// bits 0x1-0x8: observed LiveData fields, 0x10: model set, 0x20: full rebind
	private long dirtyFlags = -1;
	/**
	 * Maps nine views from the inflated tree into an array. The private constructor casts each
	 * index to a concrete view type, and index 0 is the RelativeLayout root.
	 */
	public EditCommentDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(
			bindingComponent,
			root,
			ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds)
		);
	}
	
	private EditCommentDialogBinding2(
		androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
	) {
		// The 4 reserves four observed-field slots in ViewDataBinding, matching the four LiveData
		// registrations made in executeBindings.
		super(
			bindingComponent,
			root,
			4,
			(TextView)bindings[4],
			(LinearLayout)bindings[1],
			(LinearLayout)bindings[5],
			(TextView)bindings[8],
			(TextView)bindings[3],
			(TextView)bindings[7],
			(TextView)bindings[6],
			(TextView)bindings[2]
		);
		
		// Clears the binding tags that mapBindings used to locate each view, now that the
		// references are held in fields.
		this.closeButton.setTag(null);
		this.commentList.setTag(null);
		this.commentsSection.setTag(null);
		this.commentText.setTag(null);
		this.commentUsername.setTag(null);
		this.date.setTag(null);
		this.postText.setTag(null);
		this.postUsername.setTag(null);
		this.relativeRoot = (RelativeLayout)bindings[0];
		this.relativeRoot.setTag(null);
		
		// Links the root view back to this binding so that DataBindingUtil.getBinding can find it
		// from the view.
		setRootTag(root);
		
		// Each ClickHandler carries the numeric ID that onClick switches on. Behaviour follows
		// that ID, and executeBindings decides which view receives which handler.
		this.saveClickListener = new ClickHandler(this, 2);
		this.closeClickListener = new ClickHandler(this, 5);
		this.attachClickListener = new ClickHandler(this, 3);
		this.commentClickListener = new ClickHandler(this, 1);
		this.mentionClickListener = new ClickHandler(this, 4);
		
		// Sets only the full-rebind bit, so the first executeBindings attaches the listeners and
		// evaluates every LiveData.
		invalidateAll();
	}
	
	/**
	 * Handles slot 3 (ownCommentVisible). fieldId 0 means the LiveData value itself changed: that
	 * marks bit 0x8 and returns true, which lets the base class schedule a rebind. Any other
	 * fieldId is ignored.
	 */
	private boolean onChangeObservableD(
		androidx.lifecycle.MutableLiveData observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Handles slot 1 (deleteVisible) and marks bit 0x2; otherwise it follows the same rules as the
	 * slot 3 handler.
	 */
	private boolean onChangeObservableB(
		androidx.lifecycle.MutableLiveData observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Handles slot 2 (progressVisible) and marks bit 0x4 under the same rules.
	 */
	private boolean onChangeObservableC(
		androidx.lifecycle.MutableLiveData observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Handles slot 0 (editVisible) and marks bit 0x1 under the same rules.
	 */
	private boolean onChangeObservableA(
		androidx.lifecycle.MutableLiveData observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Accepts only variable ID 1 and casts its value to EditCommentDialogViewModel, so a value of
	 * another type throws ClassCastException. Any other ID returns false.
	 */
	@Override
	public boolean setVariable(int variableId, Object variableValue) {
		boolean variableSet = true;
		if (1 == variableId) {
			setModel((EditCommentDialogViewModel)variableValue);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	/**
	 * Assigns 0x20 rather than ORing it in. Since 0x20 is part of every mask that executeBindings
	 * tests, this one bit forces every view and listener to refresh.
	 */
	public void invalidateAll() {
		synchronized(this) {
			this.dirtyFlags = 0x20L;
		}
		requestRebind();
	}
	
	/**
	 * Bit 0x10 is in all four LiveData masks but not in the 0x20 listener check. A new model
	 * therefore refetches and re-registers every LiveData, while the click listeners stay as they
	 * are. A null model is accepted: the LiveData resolve to null and all four Booleans unbox to
	 * false.
	 */
	public void setModel(EditCommentDialogViewModel model) {
		this.mViewModel = model;
		synchronized(this) {
			this.dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	
	/**
	 * Dispatches on the handler ID and does nothing while no model is set. With the wiring in
	 * executeBindings, commentUsername reaches ID 2 and calls showProgress, and commentText
	 * reaches ID 5 and calls hideProgress. closeButton, date and postUsername reach IDs 3, 4 and
	 * 1, which all call postView with the tapped view.
	 */
	@Override
	public final void onClick(int buttonId, View view) {
		
		boolean boolean0 = false;
		
		switch (buttonId) {
			case 2:
				boolean0 = this.mViewModel != null;
				
				if (boolean0) {
					this.mViewModel.showProgress();
				}
				break;
			
			case 5:
				boolean0 = this.mViewModel != null;
				
				if (boolean0) {
					this.mViewModel.hideProgress();
				}
				break;
			
			case 3:
				boolean0 = this.mViewModel != null;
				
				if (boolean0) {
					this.mViewModel.postView(view);
				}
				break;
			
			case 1:
				boolean0 = this.mViewModel != null;
				
				if (boolean0) {
					this.mViewModel.postView(view);
				}
				break;
			
			case 4:
				boolean0 = this.mViewModel != null;
				
				if (boolean0) {
					this.mViewModel.postView(view);
				}
				break;
			
		}
		
	}
	
	/**
	 * Works on a snapshot of dirtyFlags that is taken and cleared under the lock. A LiveData
	 * change arriving during the pass sets a fresh bit and triggers another pass instead of being
	 * lost. Example: if only progressVisible changed, the snapshot is 0x4, only the 0x34 block
	 * runs, and only commentList and commentsSection are touched.
	 */
	@Override
	protected void executeBindings() {
		
		long long0;
		
		String string0 = null;
		
		int visibility0 = 0;
		int visibility1 = 0;
		int visibility2 = 0;
		int visibility3 = 0;
		
		EditCommentDialogViewModel viewModel = this.mViewModel;
		
		Boolean evaluate0 = null;
		Boolean evaluate1 = null;
		Boolean evaluate2 = null;
		Boolean evaluate3 = null;
		
		boolean boolean0 = false;
		boolean boolean1 = false;
		boolean boolean2 = false;
		boolean boolean3 = false;
		
		synchronized (this) {
			
			long0 = this.dirtyFlags;
			this.dirtyFlags = 0;
			
		}
		
		if ((long0 & 0x3fL) != 0L) {
			
			if ((long0 & 0x31L) != 0L) {
				
				LiveData<Boolean> editVisible = null;
				
				if (viewModel != null) {
					editVisible = viewModel.getEditVisible();
				}
				
				// Registering the current LiveData moves slot 0's observer off any LiveData from a
				// previous model. A null argument simply drops the registration.
				updateLiveDataRegistration(0, editVisible);
				
				if (editVisible != null) {
					evaluate0 = editVisible.getValue();
				}
				
				// safeUnbox turns a null Boolean into false, whether the model, the LiveData or
				// its value is missing, so the target view ends up GONE.
				boolean0 = ViewDataBinding.safeUnbox(evaluate0);
				
				if ((long0 & 0x31L) != 0L) {
					
					if (boolean0) {
						long0 |= 0x8000L;
					} else {
						long0 |= 0x4000L;
					}
					
				}
				
				visibility0 = boolean0 ? View.VISIBLE : View.GONE;
				
			}
			
			if ((long0 & 0x32L) != 0L) {
				
				LiveData<Boolean> deleteVisible = null;
				
				if (viewModel != null) {
					deleteVisible = viewModel.getDeleteVisible();
				}
				
				updateLiveDataRegistration(1, deleteVisible);
				
				if (deleteVisible != null) {
					evaluate1 = deleteVisible.getValue();
				}
				
				boolean1 = ViewDataBinding.safeUnbox(evaluate1);
				
				if ((long0 & 0x32L) != 0L) {
					
					if (boolean1) {
						long0 |= 0x200L;
					} else {
						long0 |= 0x100L;
					}
					
				}
				
				visibility1 = boolean1 ? View.VISIBLE : View.GONE;
				
			}
			
			if ((long0 & 0x34L) != 0L) {
				
				LiveData<Boolean> progressVisible = null;
				
				if (viewModel != null) {
					progressVisible = viewModel.getProgressVisible();
				}
				
				updateLiveDataRegistration(2, progressVisible);
				
				if (progressVisible != null) {
					evaluate2 = progressVisible.getValue();
				}
				
				boolean2 = ViewDataBinding.safeUnbox(evaluate2);
				
				if ((long0 & 0x34L) != 0L) {
					
					if (boolean2) {
						long0 |= 0x80L;
						long0 |= 0x800L;
					} else {
						long0 |= 0x40L;
						long0 |= 0x400L;
					}
					
				}
				
				// progressVisible swaps two views: true makes commentList GONE and commentsSection
				// VISIBLE, and false does the reverse.
				visibility2 = boolean2 ? View.GONE : View.VISIBLE;
				visibility3 = boolean2 ? View.VISIBLE : View.GONE;
				
			}
			
			if ((long0 & 0x38L) != 0L) {
				
				LiveData<Boolean> ownCommentVisible = null;
				
				if (viewModel != null) {
					ownCommentVisible = viewModel.getOwnCommentVisible();
				}
				
				updateLiveDataRegistration(3, ownCommentVisible);
				
				if (ownCommentVisible != null) {
					evaluate3 = ownCommentVisible.getValue();
				}
				
				boolean3 = ViewDataBinding.safeUnbox(evaluate3);
				
				if ((long0 & 0x38L) != 0L) {
					
					if (boolean3) {
						long0 |= 0x2000L;
					} else {
						long0 |= 0x1000L;
					}
					
				}
				
				// ownCommentVisible chooses which status string postText shows; the false branch
				// also covers a null model.
				if (boolean3) {
					string0 = this.postText.getResources().getString(ResourceIds3.own_comment_status);
				} else {
					string0 = this.postText.getResources().getString(ResourceIds3.other_comment_status);
				}
				
			}
			
		}
		
		// Listeners are attached only on a full rebind (0x20), because the handler objects are
		// final and stay the same between passes.
		if ((long0 & 0x20L) != 0L) {
			
			this.closeButton.setOnClickListener(this.attachClickListener);
			this.commentText.setOnClickListener(this.closeClickListener);
			this.commentUsername.setOnClickListener(this.saveClickListener);
			this.date.setOnClickListener(this.mentionClickListener);
			this.postUsername.setOnClickListener(this.commentClickListener);
			
		}
		
		if ((long0 & 0x34L) != 0L) {
			
			this.commentList.setVisibility(visibility2);
			this.commentsSection.setVisibility(visibility3);
			
		}
		
		if ((long0 & 0x32L) != 0L) {
			
			this.commentUsername.setVisibility(visibility1);
			
		}
		
		if ((long0 & 0x38L) != 0L) {
			
			TextViewBindingAdapter.setText(this.postText, string0);
			
		}
		
		if ((long0 & 0x31L) != 0L) {
			
			this.postUsername.setVisibility(visibility0);
			
		}
		
	}
	
	/**
	 * Any set bit counts as pending work, including bits set by LiveData callbacks since the last
	 * pass.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Routes a change from observed slot 0 to 3 to the handler for that LiveData. Unknown slots
	 * return false, so no rebind is requested for them.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
		switch(localFieldId) {
			case 0 :
				return onChangeObservableA(
					(androidx.lifecycle.MutableLiveData)observable, fieldId
				);
			
			case 1 :
				return onChangeObservableB(
					(androidx.lifecycle.MutableLiveData)observable, fieldId
				);
			
			case 2 :
				return onChangeObservableC(
					(androidx.lifecycle.MutableLiveData)observable, fieldId
				);
			
			case 3 :
				return onChangeObservableD(
					(androidx.lifecycle.MutableLiveData)observable, fieldId
				);
			
		}
		
		return false;
		
	}
}
