/*
 * Performs Hilt member injection for an activity. The constructor registers a context-available
 * listener, and when that listener fires, inject casts this to a GeneratedComponentManager and
 * hands itself to the PdfViewerInjector from the generated component. The injected flag limits
 * this to a single pass.
 */
package de.elridor.pdf;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.elridor.base.view.BaseActivity;

import pdf.injection.PdfViewerInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PdfViewerActivity extends BaseActivity {
  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can extend it.
   */
  Hilt_PdfViewerActivity() {
    super();
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before injecting, so any later call to inject does nothing.
      injected = true;
      ((PdfViewerInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPdfViewer(
              (PdfViewerActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
