/*
 * Wraps an already-built view that has no children to look up. bind rejects null and stores the
 * same view as both root and view, so the two fields always refer to one object.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding class for layouts that only contain a single root view.
 */
public final class SingleViewBinding implements ViewBinding {
  private final View rootView;

  public final View view;

  private SingleViewBinding(View rootView, View view) {
    this.rootView = rootView;
    this.view = view;
  }

  public static SingleViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SingleViewBinding(rootView, rootView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
