package app.res;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class Layouts {
	public static int placeholder = de.elridor.R.layout.placeholder;
}
