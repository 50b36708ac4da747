package res;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class StringRes {
	public static int descriptionLimitReached = de.elridor.R.string.descriptionLimitReached;
	public static int noInternetConnection = de.elridor.R.string.noInternetConnection;
	public static int serviceNameFormat = de.elridor.R.string.serviceNameFormat;
	public static int tooManyPhotos = de.elridor.R.string.tooManyPhotos;
	public static int confirmPasswordWarning = de.elridor.R.string.confirmPasswordWarning;
	public static int passwordWarning = de.elridor.R.string.passwordWarning;
}
