package resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class Drawables {
	public static int notificationIcon = de.elridor.R.drawable.notification_icon;
	public static int badgePlaceholder = de.elridor.R.drawable.badge_placeholder;
}
