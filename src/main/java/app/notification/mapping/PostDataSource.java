/*
 * Implements PostStore by keeping a Context, a ThumbnailGenerator and AppPreferences, all supplied
 * once through the constructor and never reassigned.
 */
package app.notification.mapping;

import android.content.Context;

import app.timeline.PostStore;
import app.util.ThumbnailGenerator;

import de.elridor.data.local.prefs.AppPreferences;

public class PostDataSource implements PostStore {
	private final Context context;
	private final ThumbnailGenerator store;
	private final AppPreferences preferences;
	
	public PostDataSource(Context context, ThumbnailGenerator store, AppPreferences preferences) {
		this.context = context;
		this.store = store;
		this.preferences = preferences;
	}
	
}
