package common;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class ResourceIds {
	public static int errorDocumentUnavailable = de.elridor.R.string.errorDocumentUnavailable;
}
