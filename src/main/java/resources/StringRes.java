package resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class StringRes {
	public static int confirmPasswordWarning = de.elridor.R.string.confirmPasswordWarning;
	public static int passwordWarning = de.elridor.R.string.passwordWarning;
}
