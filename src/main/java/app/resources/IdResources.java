package app.resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class IdResources {
	public static int fragmentContainer = de.elridor.R.id.fragmentContainer;
}
