package app.resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class DimenResources {
	public static int drawable_small_padding = de.elridor.R.dimen.drawable_small_padding;
}
