package app.res;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class Drawables {
	public static int badgePlaceholder = de.elridor.R.drawable.badge_placeholder;
}
