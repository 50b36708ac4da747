/*
 * Binds the player screen layout, rooted in a CoordinatorLayout, to twenty-nine public view
 * fields. These cover texts, lists, images, barriers, a text input, the app bar with its toolbars,
 * a media PlayerView and a video view. inflate builds the tree without attaching it, optionally
 * adds it to parent, then calls bind. bind looks up twenty-eight children by id in a fixed order
 * and takes the root itself as coordinator. The first null lookup ends bind with a
 * NullPointerException carrying that id's resource name.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elridor.utils.views.MyoVideoView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class PlayerScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance as coordinator, because bind passes one variable
   * for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView firstText;

  /**
   * Typed as a media3 PlayerView, so the view under this id must be a PlayerView or a subclass of
   * it.
   */
  @NonNull
  public final PlayerView bgImg;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final ImageView firstImage;

  /**
   * A ConstraintLayout Barrier is a layout helper, but here it is required and null-checked like
   * any visible child.
   */
  @NonNull
  public final Barrier firstBarrier;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final Barrier secondBarrier;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Alias of rootView, not a child found by id, so no lookup guards it.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MyoVideoView videoView;

  /**
   * Typed only as View, so any view class under this id is accepted.
   */
  @NonNull
  public final View childView;

  /**
   * Private; bind is its only caller and passes each argument only after its lookup has returned
   * non-null.
   */
  private PlayerScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView firstText,
      @NonNull PlayerView bgImg, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull RelativeLayout relativeContainer, @NonNull RecyclerView firstList,
      @NonNull ImageView firstImage, @NonNull Barrier firstBarrier,
      @NonNull RecyclerView secondList, @NonNull TextView fourthText,
      @NonNull TextInputEditText inputEditText, @NonNull TextInputLayout inputLayout,
      @NonNull TextView fifthText, @NonNull ConstraintLayout constraintContainer,
      @NonNull ImageView secondImage, @NonNull TextView sixthText, @NonNull TextView seventhText,
      @NonNull RecyclerView thirdList, @NonNull Barrier secondBarrier,
      @NonNull TextView eighthText, @NonNull TextView ninthText, @NonNull TextView tenthText,
      @NonNull AppBarLayout appBar, @NonNull TextView eleventhText,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout coordinator,
      @NonNull Toolbar toolbar, @NonNull MyoVideoView videoView, @NonNull View childView) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.bgImg = bgImg;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.relativeContainer = relativeContainer;
    this.firstList = firstList;
    this.firstImage = firstImage;
    this.firstBarrier = firstBarrier;
    this.secondList = secondList;
    this.fourthText = fourthText;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.fifthText = fifthText;
    this.constraintContainer = constraintContainer;
    this.secondImage = secondImage;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.thirdList = thirdList;
    this.secondBarrier = secondBarrier;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.appBar = appBar;
    this.eleventhText = eleventhText;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.videoView = videoView;
    this.childView = childView;
  }

  /**
   * Narrows the View return type that ViewBinding declares to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent's layout params;
    // attachment happens afterwards only if asked, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.player_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a layout missing a required id throws with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static PlayerScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one leaves the block with its id.
    int id;
    // The labeled block works as a forward jump: break skips the constructor call and lands on the
    // throw below, and no lookup after the failing one runs.
    missingId: {
      id = ResourceIds2.player_first_text;
      // findChildViewById is generic, so the cast to TextView is checked at this assignment; a
      // view of another class with this id throws ClassCastException rather than the missing-view
      // error.
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds2.player_bg_img;
      // The PlayerView is required like every other child; without it, no binding is returned and
      // none of the other views are exposed.
      PlayerView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = ResourceIds2.player_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds2.player_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ResourceIds2.player_relative_container;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = ResourceIds2.player_first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = ResourceIds2.player_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ResourceIds2.player_first_barrier;
      // Barriers are looked up and null-checked like ordinary views, so the barrier needs its own
      // id in the layout.
      Barrier firstBarrier = ViewBindings.findChildViewById(rootView, id);
      if (firstBarrier == null) {
        break missingId;
      }

      id = ResourceIds2.player_second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = ResourceIds2.player_fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = ResourceIds2.player_input_edit_text;
      // The edit text is found before its TextInputLayout, so if both ids are absent, the edit
      // text's id is reported.
      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = ResourceIds2.player_input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ResourceIds2.player_fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = ResourceIds2.player_constraint_container;
      // Found among the root's descendants, so this is a nested ConstraintLayout distinct from the
      // CoordinatorLayout root.
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = ResourceIds2.player_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ResourceIds2.player_sixth_text;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = ResourceIds2.player_seventh_text;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = ResourceIds2.player_third_list;
      RecyclerView thirdList = ViewBindings.findChildViewById(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      id = ResourceIds2.player_second_barrier;
      Barrier secondBarrier = ViewBindings.findChildViewById(rootView, id);
      if (secondBarrier == null) {
        break missingId;
      }

      id = ResourceIds2.player_eighth_text;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = ResourceIds2.player_ninth_text;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = ResourceIds2.player_tenth_text;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      id = ResourceIds2.player_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds2.player_eleventh_text;
      TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
      if (eleventhText == null) {
        break missingId;
      }

      id = ResourceIds2.player_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar =
          ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root itself becomes coordinator. The cast sits after 25 lookups, so a root of another
      // class fails with ClassCastException only when those children were all found. That failure
      // comes before the toolbar is looked up.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds2.player_toolbar;
      // This is the AppCompat Toolbar, so a platform android.widget.Toolbar under this id would
      // fail the checked cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds2.player_video_view;
      // Only the presence and class of this view are checked; bind configures nothing on it.
      MyoVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = ResourceIds2.player_child_view;
      View childView = ViewBindings.findChildViewById(rootView, id);
      if (childView == null) {
        break missingId;
      }

      // coordinator fills both the rootView and the coordinator parameters. The other arguments
      // follow the constructor's positional order, and many share a type, so a swap would compile
      // silently.
      return new PlayerScreenBinding(coordinator, firstText, bgImg, secondText, thirdText,
          relativeContainer, firstList, firstImage, firstBarrier, secondList, fourthText,
          inputEditText, inputLayout, fifthText, constraintContainer, secondImage, sixthText,
          seventhText, thirdList, secondBarrier, eighthText, ninthText, tenthText, appBar,
          eleventhText, collapsingToolbar, coordinator, toolbar, videoView, childView);
    }
    // Reached only by a break. For example, a layout lacking only the toolbar passes 25 earlier
    // checks and the cast, then reports the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
