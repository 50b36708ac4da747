package resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class StringIds {
	public static int errorCode2007 = de.elridor.R.string.errorCode2007;
	public static int genericError = de.elridor.R.string.genericError;
}
