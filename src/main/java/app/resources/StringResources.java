/*
 * Gives string resources from de.elridor.R.string a second name, copied when the class first
 * initializes. The fields are plain, non-final static ints, so they are no compile-time constants
 * and can be reassigned. Each holds an id that getString or getText turns into localized text.
 * Renaming or deleting a string resource makes its initializer fail to compile here.
 */
package app.resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class StringResources {
	public static int comments_expanded = de.elridor.R.string.comments_expanded;
	/**
	 * completed here is R.string.completed, while ColorRes.completed is R.color.completed. The two
	 * share a name but are different ids for different resource types.
	 */
	public static int completed = de.elridor.R.string.completed;
	/**
	 * errorGeneric here and genericError in StringIds are two distinct resources. Picking the
	 * wrong one still compiles, since both are plain ints.
	 */
	public static int errorGeneric = de.elridor.R.string.errorGeneric;
	public static int errorNoInternet = de.elridor.R.string.errorNoInternet;
	public static int errorNotFound = de.elridor.R.string.errorNotFound;
	public static int in_progress = de.elridor.R.string.in_progress;
	/**
	 * noNetworkError and errorNoInternet above are separate resources, so changing one message's
	 * text leaves the other as it was.
	 */
	public static int noNetworkError = de.elridor.R.string.noNetworkError;
	public static int notificationsToolbarLabel = de.elridor.R.string.notificationsToolbarLabel;
	public static int rejected = de.elridor.R.string.rejected;
	public static int todo = de.elridor.R.string.todo;
	public static int u = de.elridor.R.string.u;
	public static int updatedMessage = de.elridor.R.string.updatedMessage;
	public static int w4 = de.elridor.R.string.w4;
	public static int defaultErrorMessage = de.elridor.R.string.defaultErrorMessage;
	public static int dismissButtonText = de.elridor.R.string.dismissButtonText;
	public static int cameraLabel = de.elridor.R.string.cameraLabel;
	public static int galleryLabel = de.elridor.R.string.galleryLabel;
	public static int activeFilterCount = de.elridor.R.string.activeFilterCount;
	public static int approve = de.elridor.R.string.approve;
	public static int approved = de.elridor.R.string.approved;
	public static int backArrow = de.elridor.R.string.backArrow;
	public static int comment = de.elridor.R.string.comment;
	public static int compressing = de.elridor.R.string.compressing;
	public static int crownMessage = de.elridor.R.string.crownMessage;
	public static int declined = de.elridor.R.string.declined;
	public static int filterFeedback = de.elridor.R.string.filterFeedback;
	public static int generic_hairdresser = de.elridor.R.string.generic_hairdresser;
	public static int generic_physiotherapist = de.elridor.R.string.generic_physiotherapist;
	public static int inactive_user = de.elridor.R.string.inactive_user;
	public static int internal = de.elridor.R.string.internal;
	public static int like = de.elridor.R.string.like;
	public static int moreImagesCount = de.elridor.R.string.moreImagesCount;
	public static int more_options = de.elridor.R.string.more_options;
	public static int nextButtonLastDay = de.elridor.R.string.nextButtonLastDay;
	public static int nextButtonNextDay = de.elridor.R.string.nextButtonNextDay;
	public static int nextButtonSingleEdit = de.elridor.R.string.nextButtonSingleEdit;
	public static int noOrderDialogPrimaryText = de.elridor.R.string.noOrderDialogPrimaryText;
	public static int noOrderDialogSecondaryText = de.elridor.R.string.noOrderDialogSecondaryText;
	public static int nodes_and_more = de.elridor.R.string.nodes_and_more;
	public static int notification_service_flower_shop = de.elridor.R.string.notification_service_flower_shop;
	public static int notification_service_generic = de.elridor.R.string.notification_service_generic;
	public static int notification_service_kitchen = de.elridor.R.string.notification_service_kitchen;
	public static int notification_service_laundry = de.elridor.R.string.notification_service_laundry;
	public static int notification_service_pharmacy = de.elridor.R.string.notification_service_pharmacy;
	public static int profileSource = de.elridor.R.string.profileSource;
	public static int upload_failed = de.elridor.R.string.upload_failed;
	public static int upload_offline = de.elridor.R.string.upload_offline;
	/**
	 * All of these are typed as plain int, so a color or layout id passed where one of these
	 * string ids belongs still compiles.
	 */
	public static int uploading = de.elridor.R.string.uploading;
}
