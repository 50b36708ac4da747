/*
 * Declares a single callback that receives a MediaCaptureActivity to inject into.
 */
package app.util;

import de.elridor.utils.MediaCaptureActivity;

public interface CaptureActivityInjector {
    void inject(MediaCaptureActivity mediaCaptureActivity);
}
