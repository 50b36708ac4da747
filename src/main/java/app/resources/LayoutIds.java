package app.resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class LayoutIds {
	public static int row_titled = de.elridor.R.layout.row_titled;
	public static int fragment_container = de.elridor.R.layout.fragment_container;
	public static int item_stats = de.elridor.R.layout.item_stats;
}
