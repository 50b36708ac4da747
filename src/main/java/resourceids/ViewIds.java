package resourceids;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class ViewIds {
	public static int toolbarTitle = de.elridor.R.id.toolbarTitle;
}
