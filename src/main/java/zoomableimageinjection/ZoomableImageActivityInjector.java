package zoomableimageinjection;

import de.elridor.story.zoomable_image.ZoomableImageActivity;

/**
 * Fills the injectable fields of the given ZoomableImageActivity; the activity component implements it.
 */
public interface ZoomableImageActivityInjector {
    void injectZoomableImageActivity(ZoomableImageActivity activity);
}
