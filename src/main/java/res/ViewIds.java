package res;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class ViewIds {
	public static int serviceSelectionButton = de.elridor.R.id.serviceSelectionButton;
	public static int cameraButton = de.elridor.R.id.cameraButton;
	public static int galleryButton = de.elridor.R.id.galleryButton;
	public static int WelcomeActivityLoginBackBtn = de.elridor.R.id.WelcomeActivityLoginBackBtn;
}
