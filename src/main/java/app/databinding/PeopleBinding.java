/*
 * Holds typed references to the views of the people layout: a resident row with an image and a
 * name, a tab strip and a pager. inflate builds the view tree and hands it to bind. bind looks up
 * each required child by id in a fixed order and builds the binding only when all five are found.
 * Otherwise it throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutIds;

/**
 * Binds the people tab: the relative's resident row, the tab strip and the pager.
 */
public final class PeopleBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts it to LinearLayout, so the layout's
   * root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout residentViewLayout;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView residentName;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private PeopleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout residentViewLayout,
      @NonNull ImageView profileImage, @NonNull TextView residentName, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.residentViewLayout = residentViewLayout;
    this.profileImage = profileImage;
    this.residentName = residentName;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout parameters, and
    // attaches separately below. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(LayoutIds.people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup leaves this block early. Because the lookups run in declaration order,
    // only the first absent id is reported even when several are missing.
    missingId: {
      id = de.elridor.R.id.people_resident_layout;
      LinearLayout residentViewLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (residentViewLayout == null) {
        break missingId;
      }

      id = de.elridor.R.id.people_resident_image;
      ImageView profileImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = de.elridor.R.id.people_resident_name;
      TextView residentName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (residentName == null) {
        break missingId;
      }

      id = de.elridor.R.id.people_tab_layout;
      TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = de.elridor.R.id.people_view_pager;
      ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new PeopleBinding((LinearLayout) rootView, residentViewLayout, profileImage,
          residentName, tabLayout, viewPager);
    }
    // Turns the numeric id into its resource name for the message. For example, if the first three
    // lookups succeed and people_tab_layout is absent, the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
