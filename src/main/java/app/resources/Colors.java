package app.resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class Colors {
	public static int avatar_placeholder = de.elridor.R.color.avatar_placeholder;
}
