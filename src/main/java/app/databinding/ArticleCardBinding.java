/*
 * Gives typed access to the eleven child views of the article_card layout: text views, image views
 * and an action label. inflate builds the tree and passes its root to bind, which finds every
 * child under that root and builds the binding only when all of them are present. Unlike some
 * sibling bindings there is no single-argument inflate, so callers always choose a parent and
 * whether to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ArticleCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView actionText;

  private ArticleCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView thumbnailImage, @NonNull TextView dateText, @NonNull TextView authorText,
      @NonNull TextView summaryText, @NonNull ImageView badgeImage, @NonNull TextView priceText,
      @NonNull TextView ratingText, @NonNull ImageView heroImage, @NonNull TextView tagText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.thumbnailImage = thumbnailImage;
    this.dateText = dateText;
    this.authorText = authorText;
    this.summaryText = summaryText;
    this.badgeImage = badgeImage;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.heroImage = heroImage;
    this.tagText = tagText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to work out the root's layout params. With attachToRoot false the
    // inflater returns the card's own root, which is what bind needs.
    View root = inflater.inflate(LayoutIds.article_card, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleCardBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The lookups run in a fixed order, and the first miss ends the block. For example, if both
    // rating_text and tag_text are absent, the message names rating_text, because the tag_text
    // lookup is never reached.
    missingId: {
      id = ResourceIds2.article_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds2.article_thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = ResourceIds2.article_date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds2.author_text;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = ResourceIds2.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = ResourceIds2.article_badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds2.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds2.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = ResourceIds2.hero_image;
      ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = ResourceIds2.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = ResourceIds2.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Arguments are positional, and eight of them are TextView. Swapping two of those would
      // still compile, so the order must match the constructor's parameter list exactly.
      return new ArticleCardBinding((ConstraintLayout) rootView, titleText, thumbnailImage, dateText,
          authorText, summaryText, badgeImage, priceText, ratingText, heroImage, tagText,
          actionText);
    }
    // id still holds the id of the lookup that returned null. Its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
