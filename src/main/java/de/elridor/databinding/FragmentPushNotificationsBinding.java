/*
 * Binds fragment_push_notifications into three typed fields under a ConstraintLayout root. The
 * one-argument inflate forwards to the three-argument one, which inflates the layout and calls
 * bind. bind resolves the push_notifications_ ids in order and throws on the first one absent, so
 * a returned binding always holds all three views.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout fragment_push_notifications: the settings list, and the group shown
 * instead of it while the system blocks notifications, with its button to the system settings.
 */
public final class FragmentPushNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so the
   * blocked-state views are shown or hidden through this one field.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final Button allowNotifications;

  private FragmentPushNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull Group group, @NonNull Button allowNotifications) {
    this.rootView = rootView;
    this.list = list;
    this.group = group;
    this.allowNotifications = allowNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static FragmentPushNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result; addView below runs only on request and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_push_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Field names differ from layout ids: list comes from push_notifications_list, group from
    // push_notifications_disabled_group and allowNotifications from push_notifications_allow. The
    // error message uses the layout id names.
    missingId: {
      id = R.id.push_notifications_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.push_notifications_disabled_group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }
      id = R.id.push_notifications_allow;
      Button allowNotifications = ViewBindings.findChildViewById(rootView, id);
      if (allowNotifications == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, matching getRoot, or the cast throws
      // ClassCastException.
      return new FragmentPushNotificationsBinding((ConstraintLayout) rootView, list, group,
          allowNotifications);
    }
    // Reached only through a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
