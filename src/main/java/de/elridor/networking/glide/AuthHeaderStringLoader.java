/*
 * Loads String image models through Glide as GlideUrl requests and adds an Authorization header
 * when the user is signed in. Factory.build asks the multi-factory for the loader that fetches a
 * GlideUrl as an InputStream, then wraps it in a new AuthHeaderStringLoader together with the
 * shared AppPreferences. On each load, the base loader calls getUrl and getHeaders. Both cast the
 * model to String and pass it to buildUrl and buildHeaders, which subclasses can override.
 */
package de.elridor.networking.glide;

import de.elridor.data.local.prefs.AppPreferences;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class AuthHeaderStringLoader extends com.bumptech.glide.load.model.stream.BaseGlideUrlLoader {

  private AppPreferences prefs;

  protected AuthHeaderStringLoader(ModelLoader concreteLoader, AppPreferences prefs) {
    super(concreteLoader);
    this.prefs = prefs;
  }

  @Override
  public boolean handles(Object url) {
    // The cast assumes a String model, which is the type Factory declares. The answer comes from
    // shouldLoad, and that accepts every string.
    return shouldLoad((String) url);
  }

  @Override
  protected Headers getHeaders(Object url, int width, int height, com.bumptech.glide.load.Options options) {
    return buildHeaders((String) url, width, height, options);
  }

  @Override
  protected String getUrl(Object url, int width, int height, com.bumptech.glide.load.Options options) {
    return buildUrl((String) url, width, height, options);
  }

  protected Headers buildHeaders(String url, int width, int height, com.bumptech.glide.load.Options options) {
    Headers headers;
    // Preferences are read on each call, so a sign-in or sign-out affects the next request. For
    // example, token type Bearer with token abc gives the header value "Bearer abc".
    if (prefs.isSignedIn()) {
      headers =
          new LazyHeaders.Builder()
              .addHeader(
                  "Authorization",
                  String.format("%s %s", prefs.getTokenType(), prefs.getAccessToken()))
              .build();
    } else {
      // A signed-out load still gets a headers object, but it is empty.
      headers = new LazyHeaders.Builder().build();
    }
    return headers;
  }

  protected String buildUrl(String url, int width, int height, com.bumptech.glide.load.Options options) {
    // The model string is used unchanged as the URL; width, height and options are ignored.
    return url;
  }

  /**
   * Checks to see if a given glide model string should be loaded.
   *
   * @param url The model string.
   * @return {@code true} If the string will be loaded, {@code false} otherwise.
   */
  public boolean shouldLoad(String url) {
    return true;
  }

  /**
   * Glide calls build to create the loader, so every loader it builds shares this factory's
   * preferences.
   */
  public static class Factory implements ModelLoaderFactory<String, InputStream> {

    private final AppPreferences prefs;

    public Factory(AppPreferences prefs) {
      this.prefs = prefs;
    }

    @Override
    public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // Wraps the loader the multi-factory returns for GlideUrl and InputStream.
      return new AuthHeaderStringLoader(
          multiFactory.build(GlideUrl.class, InputStream.class), prefs);
    }

    @Override
    public void teardown() {
      // DO NOTHING
    }
  }
}
