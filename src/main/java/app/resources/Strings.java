package app.resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class Strings {
	public static int default_author_name = de.elridor.R.string.default_author_name;
	public static int filterItemPlaceholder = de.elridor.R.string.filterItemPlaceholder;
	public static int integrationPlaceholder = de.elridor.R.string.integrationPlaceholder;
	public static int loginError = de.elridor.R.string.loginError;
	public static int nodePlaceholder = de.elridor.R.string.nodePlaceholder;
	public static int defaultStatus = de.elridor.R.string.defaultStatus;
}
