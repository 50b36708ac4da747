package app.resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class StringResources {
	public static int comments_expanded = de.elridor.R.string.comments_expanded;
	public static int completed = de.elridor.R.string.completed;
	public static int errorGeneric = de.elridor.R.string.errorGeneric;
	public static int errorNoInternet = de.elridor.R.string.errorNoInternet;
	public static int errorNotFound = de.elridor.R.string.errorNotFound;
	public static int in_progress = de.elridor.R.string.in_progress;
	public static int noNetworkError = de.elridor.R.string.noNetworkError;
	public static int notificationsToolbarLabel = de.elridor.R.string.notificationsToolbarLabel;
	public static int rejected = de.elridor.R.string.rejected;
	public static int todo = de.elridor.R.string.todo;
	public static int u = de.elridor.R.string.u;
	public static int updatedMessage = de.elridor.R.string.updatedMessage;
	public static int w4 = de.elridor.R.string.w4;
}
