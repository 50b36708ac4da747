/*
 * Binds the fragment_generic_service_story_create layout, whose root is a CoordinatorLayout, to
 * twenty-one typed view fields. These are a toolbar, two image buttons, a provider block of a
 * LinearLayout with logo and three texts, care home and resident texts, resident, image and
 * document lists, a text input, video and audio views, and four more image buttons. The inflate
 * overloads create the view tree and hand it to bind, which resolves every ID in field order. Only
 * when all twenty-one are found does bind call the private constructor, so a binding either has
 * every field set or is never created.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;
import de.elridor.genericservice.create.AttachmentVideoView;

/**
 * View binding for layout fragment_generic_service_story_create.
 */
public final class FragmentGenericServiceStoryCreateBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as CoordinatorLayout because bind casts the root it receives to
   * that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton serviceStoryCreateCancel;

  @NonNull
  public final ImageButton buttonSend;

  /**
   * Looked up on its own like the logo and text views; bind does not check that those views sit
   * inside it.
   */
  @NonNull
  public final LinearLayout providerInfo;

  @NonNull
  public final ImageView providerLogo;

  @NonNull
  public final TextView providerName;

  @NonNull
  public final TextView providerType;

  @NonNull
  public final TextView providerDescription;

  @NonNull
  public final TextView careHomeTitle;

  @NonNull
  public final TextView careHome;

  @NonNull
  public final TextView selectResidentTitle;

  @NonNull
  public final RecyclerView residentsRecycler;

  @NonNull
  public final EditText postText;

  @NonNull
  public final RecyclerView imagesRecycler;

  /**
   * A project view class, so the layout element with this ID must be an AttachmentVideoView or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final AttachmentVideoView videoItem;

  /**
   * A media3 PlayerView; this binding only holds the reference and creates no player for it.
   */
  @NonNull
  public final PlayerView audioItem;

  @NonNull
  public final RecyclerView documentsRecycler;

  @NonNull
  public final ImageButton selectMediaFromCamera;

  @NonNull
  public final ImageButton selectMediaFromGallery;

  @NonNull
  public final ImageButton moreAttachments;

  @NonNull
  public final ImageButton addDocument;

  /**
   * Private so instances come only from bind, after every view has been found; each argument is
   * stored unchanged.
   */
  private FragmentGenericServiceStoryCreateBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageButton serviceStoryCreateCancel, @NonNull ImageButton buttonSend, @NonNull LinearLayout providerInfo, @NonNull ImageView providerLogo, @NonNull TextView providerName, @NonNull TextView providerType, @NonNull TextView providerDescription, @NonNull TextView careHomeTitle, @NonNull TextView careHome, @NonNull TextView selectResidentTitle, @NonNull RecyclerView residentsRecycler, @NonNull EditText postText, @NonNull RecyclerView imagesRecycler, @NonNull AttachmentVideoView videoItem, @NonNull PlayerView audioItem, @NonNull RecyclerView documentsRecycler, @NonNull ImageButton selectMediaFromCamera, @NonNull ImageButton selectMediaFromGallery, @NonNull ImageButton moreAttachments, @NonNull ImageButton addDocument) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.serviceStoryCreateCancel = serviceStoryCreateCancel;
    this.buttonSend = buttonSend;
    this.providerInfo = providerInfo;
    this.providerLogo = providerLogo;
    this.providerName = providerName;
    this.providerType = providerType;
    this.providerDescription = providerDescription;
    this.careHomeTitle = careHomeTitle;
    this.careHome = careHome;
    this.selectResidentTitle = selectResidentTitle;
    this.residentsRecycler = residentsRecycler;
    this.postText = postText;
    this.imagesRecycler = imagesRecycler;
    this.videoItem = videoItem;
    this.audioItem = audioItem;
    this.documentsRecycler = documentsRecycler;
    this.selectMediaFromCamera = selectMediaFromCamera;
    this.selectMediaFromGallery = selectMediaFromGallery;
    this.moreAttachments = moreAttachments;
    this.addDocument = addDocument;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenericServiceStoryCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout size attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenericServiceStoryCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the returned view is the layout root, not parent; a non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_generic_service_story_create, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenericServiceStoryCreateBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id still holding the ID it just tried, so views later
    // in the order are never searched. For example, if imagesRecycler is missing, the first
    // thirteen lookups succeeded and the error names imagesRecycler.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.serviceStoryCreateCancel;
      ImageButton serviceStoryCreateCancel = ViewBindings.findChildViewById(rootView, id);
      if (serviceStoryCreateCancel == null) {
        break missingId;
      }
      id = R.id.buttonSend;
      ImageButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }
      id = R.id.providerInfo;
      LinearLayout providerInfo = ViewBindings.findChildViewById(rootView, id);
      if (providerInfo == null) {
        break missingId;
      }
      id = R.id.providerLogo;
      ImageView providerLogo = ViewBindings.findChildViewById(rootView, id);
      if (providerLogo == null) {
        break missingId;
      }
      id = R.id.providerName;
      TextView providerName = ViewBindings.findChildViewById(rootView, id);
      if (providerName == null) {
        break missingId;
      }
      id = R.id.providerType;
      TextView providerType = ViewBindings.findChildViewById(rootView, id);
      if (providerType == null) {
        break missingId;
      }
      id = R.id.providerDescription;
      TextView providerDescription = ViewBindings.findChildViewById(rootView, id);
      if (providerDescription == null) {
        break missingId;
      }
      id = R.id.careHomeTitle;
      TextView careHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (careHomeTitle == null) {
        break missingId;
      }
      id = R.id.careHome;
      TextView careHome = ViewBindings.findChildViewById(rootView, id);
      if (careHome == null) {
        break missingId;
      }
      id = R.id.selectResidentTitle;
      TextView selectResidentTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectResidentTitle == null) {
        break missingId;
      }
      id = R.id.residentsRecycler;
      RecyclerView residentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (residentsRecycler == null) {
        break missingId;
      }
      id = R.id.postText;
      EditText postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }
      id = R.id.imagesRecycler;
      RecyclerView imagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imagesRecycler == null) {
        break missingId;
      }
      id = R.id.videoItem;
      // The generic lookup casts without a check. A view with this ID but of another class causes
      // a ClassCastException at this assignment instead of being reported as missing.
      AttachmentVideoView videoItem = ViewBindings.findChildViewById(rootView, id);
      if (videoItem == null) {
        break missingId;
      }
      id = R.id.audioItem;
      PlayerView audioItem = ViewBindings.findChildViewById(rootView, id);
      if (audioItem == null) {
        break missingId;
      }
      id = R.id.documentsRecycler;
      RecyclerView documentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (documentsRecycler == null) {
        break missingId;
      }
      id = R.id.selectMediaFromCamera;
      ImageButton selectMediaFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (selectMediaFromCamera == null) {
        break missingId;
      }
      id = R.id.selectMediaFromGallery;
      ImageButton selectMediaFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (selectMediaFromGallery == null) {
        break missingId;
      }
      id = R.id.moreAttachments;
      ImageButton moreAttachments = ViewBindings.findChildViewById(rootView, id);
      if (moreAttachments == null) {
        break missingId;
      }
      id = R.id.addDocument;
      ImageButton addDocument = ViewBindings.findChildViewById(rootView, id);
      if (addDocument == null) {
        break missingId;
      }
      // Reached only after all lookups succeed; the cast assumes the root given to bind is a
      // CoordinatorLayout.
      return new FragmentGenericServiceStoryCreateBinding((CoordinatorLayout) rootView, toolbar, serviceStoryCreateCancel, buttonSend, providerInfo, providerLogo, providerName, providerType, providerDescription, careHomeTitle, careHome, selectResidentTitle, residentsRecycler, postText, imagesRecycler, videoItem, audioItem, documentsRecycler, selectMediaFromCamera, selectMediaFromGallery, moreAttachments, addDocument);
    }
    // Converts the numeric ID to its package:type/entry name for the message; if these resources
    // do not define the ID, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
