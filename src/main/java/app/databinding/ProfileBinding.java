/*
 * Binds the profile layout, rooted in a NestedScrollView, to typed fields for a constraint Group,
 * three circular images, two RecyclerViews, a badge image and many text views. inflate creates the
 * tree and optionally attaches it before calling bind. bind looks up twenty-six child ids in a
 * fixed order and builds the binding only when none is missing. The first missing id aborts bind
 * with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ProfileBinding implements ViewBinding {
  /**
   * Same NestedScrollView instance as scrollView; bind passes one variable for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A ConstraintLayout Group, a helper referencing other views; here it is required and bound like
   * any child.
   */
  @NonNull
  public final Group group;

  /**
   * The view under this id must be a CircleImageView, or the checked cast at its assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView firstCircleImage;

  @NonNull
  public final TextView avatarText;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final CircleImageView secondCircleImage;

  @NonNull
  public final TextView secondText;

  /**
   * Alias of the root, not a nested scroll view found by id.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final CircleImageView thirdCircleImage;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final RecyclerView historyRv;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  /**
   * Bound as a RelativeLayout; bind checks only that a view of that class exists under the id.
   */
  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView twelfthText;

  @NonNull
  public final TextView thirteenthText;

  /**
   * Private and called only from bind, with arguments in this positional order; scrollView appears
   * as both the first and the ninth argument.
   */
  private ProfileBinding(@NonNull NestedScrollView rootView, @NonNull Group group,
      @NonNull CircleImageView firstCircleImage, @NonNull TextView avatarText,
      @NonNull RecyclerView listRv, @NonNull TextView firstText,
      @NonNull CircleImageView secondCircleImage, @NonNull TextView secondText,
      @NonNull NestedScrollView scrollView, @NonNull ImageView imageView,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText,
      @NonNull TextView sixthText, @NonNull TextView seventhText, @NonNull TextView eighthText,
      @NonNull CircleImageView thirdCircleImage, @NonNull TextView emailText,
      @NonNull TextView phoneText, @NonNull TextView ninthText, @NonNull TextView birthdayText,
      @NonNull RecyclerView historyRv, @NonNull TextView tenthText,
      @NonNull TextView eleventhText, @NonNull RelativeLayout relativeContainer,
      @NonNull ImageView badgeImage, @NonNull TextView twelfthText,
      @NonNull TextView thirteenthText) {
    this.rootView = rootView;
    this.group = group;
    this.firstCircleImage = firstCircleImage;
    this.avatarText = avatarText;
    this.listRv = listRv;
    this.firstText = firstText;
    this.secondCircleImage = secondCircleImage;
    this.secondText = secondText;
    this.scrollView = scrollView;
    this.imageView = imageView;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.thirdCircleImage = thirdCircleImage;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.ninthText = ninthText;
    this.birthdayText = birthdayText;
    this.historyRv = historyRv;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.relativeContainer = relativeContainer;
    this.badgeImage = badgeImage;
    this.twelfthText = twelfthText;
    this.thirteenthText = thirteenthText;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; the root is added below just when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a layout missing a required id throws with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one leaves the block with its id.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the lookup that returned
    // null, and no later id is tried.
    missingId: {
      id = ResourceIds2.profile_group;
      // The generic lookup's result is cast to Group at this assignment, so a view of another
      // class under this id throws ClassCastException, not the missing-view error.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ResourceIds2.profile_first_circle_image;
      CircleImageView firstCircleImage = ViewBindings.findChildViewById(rootView, id);
      if (firstCircleImage == null) {
        break missingId;
      }

      id = ResourceIds2.profile_avatar_text;
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = ResourceIds2.profile_list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = ResourceIds2.profile_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds2.profile_second_circle_image;
      CircleImageView secondCircleImage = ViewBindings.findChildViewById(rootView, id);
      if (secondCircleImage == null) {
        break missingId;
      }

      id = ResourceIds2.profile_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root is the scroll view itself, not one of its children, so it is cast rather than
      // looked up. The cast runs after the first seven lookups, so a root of another type surfaces
      // only once they pass.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = ResourceIds2.profile_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds2.profile_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ResourceIds2.profile_fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = ResourceIds2.profile_fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = ResourceIds2.profile_sixth_text;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = ResourceIds2.profile_seventh_text;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = ResourceIds2.profile_eighth_text;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = ResourceIds2.profile_third_circle_image;
      CircleImageView thirdCircleImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdCircleImage == null) {
        break missingId;
      }

      id = ResourceIds2.profile_email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = ResourceIds2.profile_phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = ResourceIds2.profile_ninth_text;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = ResourceIds2.profile_birthday_text;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = ResourceIds2.profile_history_rv;
      // Second RecyclerView; both lists are required, so a layout lacking either cannot be bound.
      RecyclerView historyRv = ViewBindings.findChildViewById(rootView, id);
      if (historyRv == null) {
        break missingId;
      }

      id = ResourceIds2.profile_tenth_text;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      id = ResourceIds2.profile_eleventh_text;
      TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
      if (eleventhText == null) {
        break missingId;
      }

      id = ResourceIds2.profile_relative_container;
      // Lookups search all descendants of the root, so the badge image below is found by id
      // whether or not it sits inside this container.
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = ResourceIds2.profile_badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds2.profile_twelfth_text;
      TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
      if (twelfthText == null) {
        break missingId;
      }

      id = ResourceIds2.profile_thirteenth_text;
      TextView thirteenthText = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthText == null) {
        break missingId;
      }

      // scrollView is passed twice, as rootView and as the scrollView field. The other 26
      // arguments must keep the constructor's order, since swapped TextViews would still compile
      // and bind the wrong views.
      return new ProfileBinding(scrollView, group, firstCircleImage, avatarText, listRv,
          firstText, secondCircleImage, secondText, scrollView, imageView, thirdText, fourthText,
          fifthText, sixthText, seventhText, eighthText, thirdCircleImage, emailText, phoneText,
          ninthText, birthdayText, historyRv, tenthText, eleventhText, relativeContainer,
          badgeImage, twelfthText, thirteenthText);
    }
    // Reached only by a break. For example, a layout with every view but the history list passes
    // the first nineteen checks and the cast, then reports the history list's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
