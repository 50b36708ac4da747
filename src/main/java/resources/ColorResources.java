package resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class ColorResources {
	public static int approve_text = de.elridor.R.color.approve_text;
	public static int status_text = de.elridor.R.color.status_text;
	public static int text_active = de.elridor.R.color.text_active;
	public static int text_inactive = de.elridor.R.color.text_inactive;
	public static int liked = de.elridor.R.color.liked;
}
