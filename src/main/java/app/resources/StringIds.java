/*
 * Gives string resources from de.elridor.R.string a second name in app.resources, copied once when
 * the class initializes. The fields are static but not final, so they are not constants usable as
 * switch labels. They hold ids to resolve through getString, not the text itself.
 */
package app.resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class StringIds {
	public static int all_feedback = de.elridor.R.string.all_feedback;
	public static int all_service_types = de.elridor.R.string.all_service_types;
	public static int noMeal = de.elridor.R.string.noMeal;
	public static int residentName = de.elridor.R.string.residentName;
	public static int toggle_setting_label = de.elridor.R.string.toggle_setting_label;
	public static int firstNameError = de.elridor.R.string.firstNameError;
	public static int lastNameError = de.elridor.R.string.lastNameError;
	public static int phoneError = de.elridor.R.string.phoneError;
	public static int residentProfileTitle = de.elridor.R.string.residentProfileTitle;
	public static int errorCode2007 = de.elridor.R.string.errorCode2007;
	public static int genericError = de.elridor.R.string.genericError;
}
