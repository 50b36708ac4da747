/*
 * Binds the PDF viewer layout. inflate builds the tree and bind finds the PDFViewPager by id. The
 * binding exposes both the pager and the root ConstraintLayout. A missing pager ends in a
 * NullPointerException naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class PdfViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind passes the root for both parameters.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final PDFViewPager pdfPager;

  private PdfViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
      @NonNull PDFViewPager pdfPager) {
    this.rootView = rootView;
    this.main = main;
    this.pdfPager = pdfPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the root is attached below just when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfViewerBinding bind(@NonNull View rootView) {
    // The required child is looked up first; if it is missing the block is left with its id.
    int id;
    missingId: {
      id = ResourceIds2.pdf_pager;
      PDFViewPager pdfPager = ViewBindings.findChildViewById(rootView, id);
      if (pdfPager == null) {
        break missingId;
      }

      // The root is the main view itself rather than a child, so it is cast instead of looked up;
      // the cast comes after the pager check, so a missing pager is reported before a wrong root
      // type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new PdfViewerBinding(main, main, pdfPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
