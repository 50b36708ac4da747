/*
 * Binds a large profile detail screen laid out in a ConstraintLayout. The screen holds header and
 * subtitle text, several images, a media player view, two lists, avatar and account texts, and
 * views for loading, error, retry and info states. Only bind is offered, so callers inflate the
 * layout themselves and pass its root in. bind looks up all thirty-three children by id and
 * returns a binding only when every one of them is present. Barriers, the player view and the
 * circular avatar image are found the same way as plain views and exposed through public final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds2;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileDetailBinding implements ViewBinding {
    /**
     * The root passed to bind, stored as a ConstraintLayout and returned by getRoot. It is
     * private, so callers reach the children only through the public fields.
     */
    private final ConstraintLayout rootLayout;

    public final TextView headerText;
    public final LinearLayout contentLayout;
    public final ImageView headerImage;
    /**
     * A ConstraintLayout Barrier is a View subclass that draws nothing. It has an id, so it is
     * bound like any other child.
     */
    public final Barrier contentBarrier;
    public final ImageView thumbnailImage;
    public final TextView subtitleText;
    public final LinearLayout actionLayout;
    /**
     * Typed as plain View, so bind accepts any view class under this id.
     */
    public final View divider;
    public final ImageView iconImage;
    public final TextView captionText;
    public final TextView dateText;
    public final TextView timeText;
    public final LinearLayout footerLayout;
    public final TextView footerText;
    public final LinearLayout statusLayout;
    public final ImageView statusImage;
    public final LinearLayout bottomLayout;
    /**
     * A media3 UI PlayerView. This class only locates it and attaches no player to it.
     */
    public final PlayerView playerView;
    /**
     * Neither this list nor secondaryList gets an adapter or layout manager here. A RecyclerView
     * needs both before it shows items.
     */
    public final RecyclerView mainList;
    public final RecyclerView secondaryList;
    public final TextView nameText;
    public final ImageView avatarBadgeImage;
    /**
     * A CircleImageView from the hdodenhof library, an ImageView subclass. bind casts to this
     * exact type, so a plain ImageView with the same id throws ClassCastException.
     */
    public final CircleImageView avatarImage;
    public final TextView usernameText;
    public final TextView emailText;
    public final Barrier avatarBarrier;
    public final ProgressBar loadingProgress;
    public final ImageView closeImage;
    public final TextView errorText;
    public final ImageView retryImage;
    public final TextView retryText;
    public final ImageView infoImage;
    public final TextView infoText;

    /**
     * Stores each argument in the field of the same name, in the same order bind looks them up.
     * The constructor is private and only bind calls it, so a binding only exists after every
     * lookup has found a view.
     */
    private ProfileDetailBinding(ConstraintLayout rootLayout, TextView headerText, LinearLayout contentLayout, ImageView headerImage, Barrier contentBarrier, ImageView thumbnailImage, TextView subtitleText, LinearLayout actionLayout, View divider, ImageView iconImage, TextView captionText, TextView dateText, TextView timeText, LinearLayout footerLayout, TextView footerText, LinearLayout statusLayout, ImageView statusImage, LinearLayout bottomLayout, PlayerView playerView, RecyclerView mainList, RecyclerView secondaryList, TextView nameText, ImageView avatarBadgeImage, CircleImageView avatarImage, TextView usernameText, TextView emailText, Barrier avatarBarrier, ProgressBar loadingProgress, ImageView closeImage, TextView errorText, ImageView retryImage, TextView retryText, ImageView infoImage, TextView infoText) {
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.contentLayout = contentLayout;
        this.headerImage = headerImage;
        this.contentBarrier = contentBarrier;
        this.thumbnailImage = thumbnailImage;
        this.subtitleText = subtitleText;
        this.actionLayout = actionLayout;
        this.divider = divider;
        this.iconImage = iconImage;
        this.captionText = captionText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.statusLayout = statusLayout;
        this.statusImage = statusImage;
        this.bottomLayout = bottomLayout;
        this.playerView = playerView;
        this.mainList = mainList;
        this.secondaryList = secondaryList;
        this.nameText = nameText;
        this.avatarBadgeImage = avatarBadgeImage;
        this.avatarImage = avatarImage;
        this.usernameText = usernameText;
        this.emailText = emailText;
        this.avatarBarrier = avatarBarrier;
        this.loadingProgress = loadingProgress;
        this.closeImage = closeImage;
        this.errorText = errorText;
        this.retryImage = retryImage;
        this.retryText = retryText;
        this.infoImage = infoImage;
        this.infoText = infoText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The thirty-three lookups are nested, so each runs only after the previous one found a view.
     * The variable id is reassigned before every lookup, so whichever lookup returns null leaves
     * its own id in it. For example, if header_text through thumbnail_image are found but
     * profile_subtitle_text is not, every later lookup is skipped and the exception names
     * profile_subtitle_text.
     */
    public static ProfileDetailBinding bind(View view) {
        int id;
        id = ResourceIds2.header_text;
        // findChildViewById searches the views beneath the given root for the id. Its generic
        // result is cast to the declared type at this assignment, so a view with the id but a
        // different class throws ClassCastException here instead of yielding null.
        TextView headerText = ViewBindings.findChildViewById(view, id);
        if (headerText != null) {
            id = ResourceIds2.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                id = ResourceIds2.header_image;
                ImageView headerImage = ViewBindings.findChildViewById(view, id);
                if (headerImage != null) {
                    id = ResourceIds2.content_barrier;
                    // The first of two Barrier lookups. Like every other step, a null result here
                    // skips the rest and reports content_barrier.
                    Barrier contentBarrier = ViewBindings.findChildViewById(view, id);
                    if (contentBarrier != null) {
                        id = ResourceIds2.thumbnail_image;
                        ImageView thumbnailImage = ViewBindings.findChildViewById(view, id);
                        if (thumbnailImage != null) {
                            // This subtitle is read from the profile_subtitle_text id, which is
                            // not the id used by the list and toolbar screens.
                            id = ResourceIds2.profile_subtitle_text;
                            TextView subtitleText = ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = ResourceIds2.action_layout;
                                LinearLayout actionLayout = ViewBindings.findChildViewById(view, id);
                                if (actionLayout != null) {
                                    id = ResourceIds2.divider;
                                    // Declared as View, so this step can only end the chain when
                                    // no view at all has the divider id.
                                    View divider = ViewBindings.findChildViewById(view, id);
                                    if (divider != null) {
                                        id = ResourceIds2.icon_image;
                                        ImageView iconImage = ViewBindings.findChildViewById(view, id);
                                        if (iconImage != null) {
                                            id = ResourceIds2.caption_text;
                                            TextView captionText = ViewBindings.findChildViewById(view, id);
                                            if (captionText != null) {
                                                id = ResourceIds2.date_text;
                                                TextView dateText = ViewBindings.findChildViewById(view, id);
                                                if (dateText != null) {
                                                    id = ResourceIds2.time_text;
                                                    TextView timeText = ViewBindings.findChildViewById(view, id);
                                                    if (timeText != null) {
                                                        id = ResourceIds2.footer_layout;
                                                        LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
                                                        if (footerLayout != null) {
                                                            id = ResourceIds2.footer_text;
                                                            TextView footerText = ViewBindings.findChildViewById(view, id);
                                                            if (footerText != null) {
                                                                id = ResourceIds2.status_layout;
                                                                LinearLayout statusLayout = ViewBindings.findChildViewById(view, id);
                                                                if (statusLayout != null) {
                                                                    id = ResourceIds2.status_image;
                                                                    ImageView statusImage = ViewBindings.findChildViewById(view, id);
                                                                    if (statusImage != null) {
                                                                        id = ResourceIds2.bottom_layout;
                                                                        LinearLayout bottomLayout = ViewBindings.findChildViewById(view, id);
                                                                        if (bottomLayout != null) {
                                                                            id = ResourceIds2.player_view;
                                                                            // Cast to the media3 PlayerView at this assignment,
                                                                            // so another view class under player_view throws
                                                                            // ClassCastException.
                                                                            PlayerView playerView = ViewBindings.findChildViewById(view, id);
                                                                            if (playerView != null) {
                                                                                id = ResourceIds2.main_list;
                                                                                // The two lists are looked up one after the other.
                                                                                // If main_list is found and secondary_list is not,
                                                                                // the message names secondary_list.
                                                                                RecyclerView mainList = ViewBindings.findChildViewById(view, id);
                                                                                if (mainList != null) {
                                                                                    id = ResourceIds2.secondary_list;
                                                                                    RecyclerView secondaryList = ViewBindings.findChildViewById(view, id);
                                                                                    if (secondaryList != null) {
                                                                                        id = ResourceIds2.name_text;
                                                                                        TextView nameText = ViewBindings.findChildViewById(view, id);
                                                                                        if (nameText != null) {
                                                                                            id = ResourceIds2.avatar_badge_image;
                                                                                            ImageView avatarBadgeImage = ViewBindings.findChildViewById(view, id);
                                                                                            if (avatarBadgeImage != null) {
                                                                                                id = ResourceIds2.avatar_image;
                                                                                                // The cast here requires a CircleImageView. An
                                                                                                // ordinary ImageView with the avatar_image id throws
                                                                                                // ClassCastException instead of falling through to
                                                                                                // the exception below.
                                                                                                CircleImageView avatarImage = ViewBindings.findChildViewById(view, id);
                                                                                                if (avatarImage != null) {
                                                                                                    id = ResourceIds2.username_text;
                                                                                                    TextView usernameText = ViewBindings.findChildViewById(view, id);
                                                                                                    if (usernameText != null) {
                                                                                                        id = ResourceIds2.email_text;
                                                                                                        TextView emailText = ViewBindings.findChildViewById(view, id);
                                                                                                        if (emailText != null) {
                                                                                                            id = ResourceIds2.avatar_barrier;
                                                                                                            // The second Barrier, found after the avatar and
                                                                                                            // account texts. A null result here reports
                                                                                                            // avatar_barrier.
                                                                                                            Barrier avatarBarrier = ViewBindings.findChildViewById(view, id);
                                                                                                            if (avatarBarrier != null) {
                                                                                                                id = ResourceIds2.loading_progress;
                                                                                                                // Bound as a ProgressBar. This class does not change
                                                                                                                // its visibility or progress.
                                                                                                                ProgressBar loadingProgress = ViewBindings.findChildViewById(view, id);
                                                                                                                if (loadingProgress != null) {
                                                                                                                    id = ResourceIds2.close_image;
                                                                                                                    // The close, error, retry and info views come last
                                                                                                                    // in the chain, so a layout lacking any of them is
                                                                                                                    // rejected only after all the earlier lookups have
                                                                                                                    // succeeded.
                                                                                                                    ImageView closeImage = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (closeImage != null) {
                                                                                                                        id = ResourceIds2.error_text;
                                                                                                                        TextView errorText = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (errorText != null) {
                                                                                                                            id = ResourceIds2.retry_image;
                                                                                                                            ImageView retryImage = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (retryImage != null) {
                                                                                                                                id = ResourceIds2.retry_text;
                                                                                                                                TextView retryText = ViewBindings.findChildViewById(view, id);
                                                                                                                                if (retryText != null) {
                                                                                                                                    id = ResourceIds2.info_image;
                                                                                                                                    ImageView infoImage = ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (infoImage != null) {
                                                                                                                                        id = ResourceIds2.info_text;
                                                                                                                                        TextView infoText = ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (infoText != null) {
                                                                                                                                            // Reached only when all thirty-three lookups are
                                                                                                                                            // non-null. If they all succeed but the root is not
                                                                                                                                            // a ConstraintLayout, this cast throws
                                                                                                                                            // ClassCastException.
                                                                                                                                            return new ProfileDetailBinding((ConstraintLayout) view, headerText, contentLayout, headerImage, contentBarrier, thumbnailImage, subtitleText, actionLayout, divider, iconImage, captionText, dateText, timeText, footerLayout, footerText, statusLayout, statusImage, bottomLayout, playerView, mainList, secondaryList, nameText, avatarBadgeImage, avatarImage, usernameText, emailText, avatarBarrier, loadingProgress, closeImage, errorText, retryImage, retryText, infoImage, infoText);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName maps the numeric id left in
        // id back to its resource name. If that id is not a known resource, getResourceName itself
        // throws Resources.NotFoundException instead.
        String missingId = view.getResources().getResourceName(id);
        // A missing required view is signalled with NullPointerException, so code that handles
        // this case must catch that exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
