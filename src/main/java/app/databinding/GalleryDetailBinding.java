/*
 * Turns one inflated gallery detail root into a GalleryDetailBinding by looking up each child id
 * in turn, binding two included layouts through FeedListCommentBinding.bind, and passing all
 * results with the root to the private constructor. The lookup sequence in bind matches the
 * constructor's parameter order, so adding a view means changing the field, the constructor and
 * bind together. Binding stops at the first id not found and reports that id's resource name in a
 * NullPointerException; a root that is not a ConstraintLayout fails at the final cast instead.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import databinding.FeedListCommentBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;
import de.elridor.gallery.ImageGalleryView;
import app.resources.ResourceIds2;

/**
 * Binds the gallery detail layout: 35 required children under a ConstraintLayout root, two of them
 * wrapped as FeedListCommentBinding. It only binds a root the caller has inflated. Every field is final
 * and non-null once bind returns.
 */
public final class GalleryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is a ConstraintLayout helper rather than a drawn view, yet bind still requires it,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final LinearLayout likeView;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final LinearLayout pendingApproveOptions;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final LinearLayout pendingMoreOptions;

  @NonNull
  public final LinearLayout rowSix;

  /**
   * Only the control view is held; nothing in this class connects it to a player.
   */
  @NonNull
  public final PlayerControlView player;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageGalleryView gallery;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  /**
   * residentCommentPrimary and residentCommentSecondary share the FeedListCommentBinding type, but each wraps its own
   * included root. Views reached through one never belong to the other.
   */
  @NonNull
  public final FeedListCommentBinding residentCommentPrimary;

  @NonNull
  public final FeedListCommentBinding residentCommentSecondary;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final ProgressBar uploadProgress;

  @NonNull
  public final ImageView uploadProgressRetryIcon;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final TextView textTwelve;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final TextView textThirteen;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, so no field is
   * ever assigned null; the two FeedListCommentBinding arguments arrive already bound.
   */
  private GalleryDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView imageOne, @NonNull TextView textOne, @NonNull LinearLayout rowOne,
      @NonNull TextView textTwo, @NonNull View dividerView, @NonNull ImageView imageTwo,
      @NonNull LinearLayout likeView, @NonNull TextView textThree, @NonNull LinearLayout rowThree,
      @NonNull TextView textFour, @NonNull ImageView imageThree, @NonNull LinearLayout pendingApproveOptions,
      @NonNull TextView textFive, @NonNull ImageView imageFour, @NonNull LinearLayout pendingMoreOptions,
      @NonNull LinearLayout rowSix, @NonNull PlayerControlView player,
      @NonNull RecyclerView recycler, @NonNull ImageGalleryView gallery, @NonNull TextView textSix,
      @NonNull TextView textSeven, @NonNull CircleImageView profileImage, @NonNull TextView textEight,
      @NonNull TextView textNine, @NonNull FeedListCommentBinding residentCommentPrimary,
      @NonNull FeedListCommentBinding residentCommentSecondary, @NonNull TextView textTen,
      @NonNull ProgressBar uploadProgress, @NonNull ImageView uploadProgressRetryIcon, @NonNull TextView textEleven,
      @NonNull ImageView imageSix, @NonNull TextView textTwelve, @NonNull ImageView imageSeven,
      @NonNull TextView textThirteen) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imageOne = imageOne;
    this.textOne = textOne;
    this.rowOne = rowOne;
    this.textTwo = textTwo;
    this.dividerView = dividerView;
    this.imageTwo = imageTwo;
    this.likeView = likeView;
    this.textThree = textThree;
    this.rowThree = rowThree;
    this.textFour = textFour;
    this.imageThree = imageThree;
    this.pendingApproveOptions = pendingApproveOptions;
    this.textFive = textFive;
    this.imageFour = imageFour;
    this.pendingMoreOptions = pendingMoreOptions;
    this.rowSix = rowSix;
    this.player = player;
    this.recycler = recycler;
    this.gallery = gallery;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.profileImage = profileImage;
    this.textEight = textEight;
    this.textNine = textNine;
    this.residentCommentPrimary = residentCommentPrimary;
    this.residentCommentSecondary = residentCommentSecondary;
    this.textTen = textTen;
    this.uploadProgress = uploadProgress;
    this.uploadProgressRetryIcon = uploadProgressRetryIcon;
    this.textEleven = textEleven;
    this.imageSix = imageSix;
    this.textTwelve = textTwelve;
    this.imageSeven = imageSeven;
    this.textThirteen = textThirteen;
  }

  /**
   * Returns the same root that was passed to bind, typed as ConstraintLayout through a covariant
   * override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each call runs every lookup again and builds a new binding, so binding the same root twice
   * yields two objects that hold the same view instances.
   */
  @NonNull
  public static GalleryDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Every step assigns id before searching, so after a break id names the child that was not
    // found; for example, if text_seven is missing, the first twenty-one lookups succeed and the
    // message carries text_seven's resource name.
    missingId: {
      id = ResourceIds2.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds2.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ResourceIds2.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ResourceIds2.row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = ResourceIds2.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ResourceIds2.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds2.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ResourceIds2.row_two;
      // The row_two id is stored in likeView, so the field and local names follow the view's role
      // rather than its id.
      LinearLayout likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = ResourceIds2.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = ResourceIds2.row_three;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = ResourceIds2.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = ResourceIds2.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ResourceIds2.row_four;
      // Filled from row_four; a search of the layout for pendingApproveOptions will not find this
      // view.
      LinearLayout pendingApproveOptions = ViewBindings.findChildViewById(rootView, id);
      if (pendingApproveOptions == null) {
        break missingId;
      }

      id = ResourceIds2.text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = ResourceIds2.image_four;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = ResourceIds2.row_five;
      // Filled from row_five and kept in pendingMoreOptions.
      LinearLayout pendingMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (pendingMoreOptions == null) {
        break missingId;
      }

      id = ResourceIds2.row_six;
      LinearLayout rowSix = ViewBindings.findChildViewById(rootView, id);
      if (rowSix == null) {
        break missingId;
      }

      id = ResourceIds2.player;
      // The generic findChildViewById return is cast to PlayerControlView on assignment, so a view
      // of another class under the player id fails with ClassCastException rather than a break.
      PlayerControlView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = ResourceIds2.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = ResourceIds2.gallery;
      // As with the player, the lookup casts to ImageGalleryView, so the layout must declare that
      // class or a subclass under the gallery id.
      ImageGalleryView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = ResourceIds2.text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = ResourceIds2.text_seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = ResourceIds2.avatar;
      // The avatar id fills profileImage.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = ResourceIds2.text_eight;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = ResourceIds2.text_nine;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      // From here the order is header include, footer include, then the remaining texts and
      // images, so a header that fails to bind hides any later missing ids.
      id = ResourceIds2.header_binding;
      // The included layout's root is found under header_binding and then bound on its own.
      // Anything FeedListCommentBinding.bind throws propagates straight out of this method without
      // passing through the break below.
      View residentCommentPrimary = ViewBindings.findChildViewById(rootView, id);
      if (residentCommentPrimary == null) {
        break missingId;
      }
      // The header binding is created before footer_binding is searched, so a failure inside it
      // ends bind before the footer lookup runs.
      FeedListCommentBinding binding_headerBinding = FeedListCommentBinding.bind(residentCommentPrimary);

      id = ResourceIds2.footer_binding;
      // If footer_binding is absent, the header binding already built is discarded, since the
      // method throws rather than returning a partial result.
      View residentCommentSecondary = ViewBindings.findChildViewById(rootView, id);
      if (residentCommentSecondary == null) {
        break missingId;
      }
      // This is a second, separate FeedListCommentBinding for the same type, so the footer's views are
      // distinct from the header's.
      FeedListCommentBinding binding_footerBinding = FeedListCommentBinding.bind(residentCommentSecondary);

      id = ResourceIds2.text_ten;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      id = ResourceIds2.progress;
      // The progress id fills uploadProgress.
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      id = ResourceIds2.image_five;
      // image_five is stored as uploadProgressRetryIcon, which is why the image fields jump from
      // imageFour to imageSix.
      ImageView uploadProgressRetryIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressRetryIcon == null) {
        break missingId;
      }

      id = ResourceIds2.text_eleven;
      TextView textEleven = ViewBindings.findChildViewById(rootView, id);
      if (textEleven == null) {
        break missingId;
      }

      id = ResourceIds2.image_six;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = ResourceIds2.text_twelve;
      TextView textTwelve = ViewBindings.findChildViewById(rootView, id);
      if (textTwelve == null) {
        break missingId;
      }

      id = ResourceIds2.image_seven;
      ImageView imageSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }

      id = ResourceIds2.text_thirteen;
      TextView textThirteen = ViewBindings.findChildViewById(rootView, id);
      if (textThirteen == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; many neighbours share a type
      // such as TextView, ImageView or LinearLayout, so swapping two would still compile but put
      // views in the wrong fields.
      return new GalleryDetailBinding((ConstraintLayout) rootView, barrier, imageOne, textOne,
          rowOne, textTwo, dividerView, imageTwo, likeView, textThree, rowThree, textFour,
          imageThree, pendingApproveOptions, textFive, imageFour, pendingMoreOptions, rowSix, player, recycler, gallery,
          textSix, textSeven, profileImage, textEight, textNine, binding_headerBinding,
          binding_footerBinding, textTen, uploadProgress, uploadProgressRetryIcon, textEleven, imageSix, textTwelve,
          imageSeven, textThirteen);
    }
    // Reached only through a break, so id holds the failing lookup; the name is resolved against
    // the resources of the root view's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
