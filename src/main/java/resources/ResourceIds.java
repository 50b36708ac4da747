package resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class ResourceIds {
	public static int ERROR_CODE_2007 = de.elridor.R.string.ERROR_CODE_2007;
	public static int location_name = de.elridor.R.id.location_name;
	public static int location_radio_button = de.elridor.R.id.location_radio_button;
}
