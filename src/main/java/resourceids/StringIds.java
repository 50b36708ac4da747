package resourceids;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class StringIds {
	public static int firstNameError = de.elridor.R.string.firstNameError;
	public static int lastNameError = de.elridor.R.string.lastNameError;
	public static int phoneError = de.elridor.R.string.phoneError;
	public static int residentProfileTitle = de.elridor.R.string.residentProfileTitle;
}
