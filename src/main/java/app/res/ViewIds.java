package app.res;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class ViewIds {
	public static int title = de.elridor.R.id.title;
	public static int container = de.elridor.R.id.container;
	public static int subtitle = de.elridor.R.id.subtitle;
	public static int gallery = de.elridor.R.id.gallery;
	public static int label = de.elridor.R.id.label;
	public static int image = de.elridor.R.id.image;
	public static int sublabel = de.elridor.R.id.sublabel;
}
