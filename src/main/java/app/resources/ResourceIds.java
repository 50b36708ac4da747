package app.resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class ResourceIds {
	public static int row_title = de.elridor.R.id.row_title;
	public static int row_value = de.elridor.R.id.row_value;
}
