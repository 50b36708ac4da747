/*
 * Gives typed access to the ten views of the login layout. Its field names differ from the layout
 * ids, so the id used for each field is given where bind looks it up. A caller gets an instance by
 * inflating the layout or by binding an existing root. bind finds each view in a fixed order and
 * throws an exception naming the first id that is missing.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elridor.R;

/**
 * View binding for layout fragment_login: the username and password fields, the error label under
 * them, the login button, the two links, the environment label and the logo area.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Filled from the view with id login_field_container.
   */
  @NonNull
  public final ConstraintLayout mFieldContainer;

  /**
   * Filled from the view with id login_logo.
   */
  @NonNull
  public final ImageView mIconImage;

  /**
   * Filled from the view with id login_username.
   */
  @NonNull
  public final TextInputEditText mTitleInput;

  /**
   * Filled from the view with id login_password_layout, the container of the login_password field.
   */
  @NonNull
  public final TextInputLayout mDescriptionLayout;

  /**
   * Filled from the view with id login_password.
   */
  @NonNull
  public final TextInputEditText mDescriptionInput;

  /**
   * Filled from the view with id login_error.
   */
  @NonNull
  public final TextView mLabelThree;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView txtForgotPassword;

  @NonNull
  public final TextView loginLearnHowToGetStarted;

  @NonNull
  public final TextView environmentSwitch;

  /**
   * Private, so every instance comes from bind with all ten fields set to views that were found.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout mFieldContainer,
      @NonNull ImageView mIconImage, @NonNull TextInputEditText mTitleInput,
      @NonNull TextInputLayout mDescriptionLayout, @NonNull TextInputEditText mDescriptionInput,
      @NonNull TextView mLabelThree, @NonNull Button btnLogin, @NonNull TextView txtForgotPassword,
      @NonNull TextView loginLearnHowToGetStarted, @NonNull TextView environmentSwitch) {
    this.rootView = rootView;
    this.mFieldContainer = mFieldContainer;
    this.mIconImage = mIconImage;
    this.mTitleInput = mTitleInput;
    this.mDescriptionLayout = mDescriptionLayout;
    this.mDescriptionInput = mDescriptionInput;
    this.mLabelThree = mLabelThree;
    this.btnLogin = btnLogin;
    this.txtForgotPassword = txtForgotPassword;
    this.loginLearnHowToGetStarted = loginLearnHowToGetStarted;
    this.environmentSwitch = environmentSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching, so the returned root has no parent yet.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the detached root is then added
   * with addView.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      // The ids here are the layout's resource names, which differ from the field names; the field
      // each view fills is the local variable's name.
      id = R.id.login_field_container;
      ConstraintLayout mFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (mFieldContainer == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView mIconImage = ViewBindings.findChildViewById(rootView, id);
      if (mIconImage == null) {
        break missingId;
      }

      id = R.id.login_username;
      TextInputEditText mTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (mTitleInput == null) {
        break missingId;
      }

      id = R.id.login_password_layout;
      TextInputLayout mDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.login_password;
      TextInputEditText mDescriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (mDescriptionInput == null) {
        break missingId;
      }

      id = R.id.login_error;
      TextView mLabelThree = ViewBindings.findChildViewById(rootView, id);
      if (mLabelThree == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.txt_forgot_password;
      TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.login_learn_how_to_get_started;
      TextView loginLearnHowToGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (loginLearnHowToGetStarted == null) {
        break missingId;
      }

      id = R.id.environment_switch;
      TextView environmentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (environmentSwitch == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new FragmentLoginBinding((ScrollView) rootView, mFieldContainer, mIconImage,
          mTitleInput, mDescriptionLayout, mDescriptionInput, mLabelThree, btnLogin,
          txtForgotPassword, loginLearnHowToGetStarted, environmentSwitch);
    }
    // Example: if login_password_layout is absent, the search stops there and the message ends in
    // package:id/login_password_layout, even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
