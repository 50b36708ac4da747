package app.resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class FontResources {
	public static int snackbar_font = de.elridor.R.font.snackbar_font;
}
