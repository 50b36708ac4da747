package resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class StringResources {
	public static int defaultErrorMessage = de.elridor.R.string.defaultErrorMessage;
	public static int dismissButtonText = de.elridor.R.string.dismissButtonText;
	public static int cameraLabel = de.elridor.R.string.cameraLabel;
	public static int galleryLabel = de.elridor.R.string.galleryLabel;
}
