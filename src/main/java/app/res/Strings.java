package app.res;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class Strings {
	public static int defaultStatus = de.elridor.R.string.defaultStatus;
}
