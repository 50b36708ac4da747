package app.resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class DrawableResources {
	public static int snackbar_background = de.elridor.R.drawable.snackbar_background;
	public static int snackbar_icon = de.elridor.R.drawable.snackbar_icon;
	public static int dialogBackground = de.elridor.R.drawable.dialog_background; // file names must be lower case
}
