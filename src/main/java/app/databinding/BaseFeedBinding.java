/*
 * Abstract data binding for the reaction item layout: it keeps the icon, avatar and title views
 * and a ReactionItemData model that a concrete subclass applies to those views through setModel.
 * Callers obtain an instance from inflate, which lets the data binding runtime inflate the layout
 * and create the binding object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.reactions.ReactionItemData;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BaseFeedBinding extends ViewDataBinding {
   public final CircleImageView avatarImage;

   public final ImageView iconImage;

   protected ReactionItemData model;

   public final TextView titleText;

   protected BaseFeedBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, CircleImageView avatarImage, TextView titleText) {
      super(bindingComponent, root, localFieldCount);
      this.iconImage = iconImage;
      this.avatarImage = avatarImage;
      this.titleText = titleText;
   }

   public static BaseFeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Delegates with the default binding component.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   public static BaseFeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
      // The cast holds only if the binding the runtime creates for this layout extends this class.
      return (BaseFeedBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.post_reaction_item, parent, attachToParent, bindingComponent);
   }

   public abstract void setModel(ReactionItemData model);
}
