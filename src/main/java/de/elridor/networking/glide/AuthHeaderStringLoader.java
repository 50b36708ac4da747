package de.elridor.networking.glide;

import de.elridor.data.local.prefs.AppPreferences;

import j4.g_2;
import j4.h_2;
import j4.j_2;
import j4.m_2;
import j4.n_2;
import j4.q_2;

import java.io.InputStream;

/**
 * Glide loader for string models that adds request headers and passes the URL through unchanged.
 */
public class AuthHeaderStringLoader extends k4.a_2 {

  private AppPreferences prefs;

  protected AuthHeaderStringLoader(m_2 concreteLoader, AppPreferences prefs) {
    super(concreteLoader);
    this.prefs = prefs;
  }

  @Override
  public boolean b(Object url) {
    return shouldLoad((String) url);
  }

  @Override
  protected h_2 e(Object url, int width, int height, c4.h_2 options) {
    return buildHeaders((String) url, width, height, options);
  }

  @Override
  protected String f(Object url, int width, int height, c4.h_2 options) {
    return buildUrl((String) url, width, height, options);
  }

  protected h_2 buildHeaders(String url, int width, int height, c4.h_2 options) {
    h_2 headers;
    // The Authorization header is added only while isNotificationsEnabled is true. Otherwise the
    // header set is empty.
    if (prefs.isNotificationsEnabled()) {
      headers =
          new j_2.a_2()
              .b(
                  "Authorization",
                  String.format("%s %s", prefs.getAppVersion(), prefs.getTimeZone()))
              .c();
    } else {
      headers = new j_2.a_2().c();
    }
    return headers;
  }

  protected String buildUrl(String url, int width, int height, c4.h_2 options) {
    // Width, height and options are ignored, and the model string is the URL.
    return url;
  }

  /**
   * Checks to see if a given glide model string should be loaded.
   *
   * @param url The model string.
   * @return {@code true} If the string will be loaded, {@code false} otherwise.
   */
  public boolean shouldLoad(String url) {
    // Always true, so this loader accepts every string model.
    return true;
  }

  public static class Factory implements n_2 {

    private final AppPreferences prefs;

    public Factory(AppPreferences prefs) {
      this.prefs = prefs;
    }

    @Override
    public m_2 a(q_2 multiFactory) {
      // Wraps the loader the multi-factory returns for g_2 and InputStream.
      return new AuthHeaderStringLoader(
          multiFactory.d(g_2.class, InputStream.class), prefs);
    }

    @Override
    public void b() {
      // DO NOTHING
    }
  }
}
