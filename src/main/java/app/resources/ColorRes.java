/*
 * Gives each color resource a second name in app.resources, copied from de.elridor.R.color when
 * the class is first initialized. The fields are static but not final, so they are not
 * compile-time constants. They cannot serve as switch case labels, and any code can reassign them.
 * The class is abstract and has only static members, so it is used without creating instances.
 */
package app.resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class ColorRes {
	/**
	 * Each value is a resource id, not a color. Resolve it, for example with
	 * ContextCompat.getColor, to get the ARGB value.
	 */
	public static int filterActive = de.elridor.R.color.filterActive;
	public static int activeBackground = de.elridor.R.color.activeBackground;
	public static int activityHigh = de.elridor.R.color.activityHigh;
	public static int avatarText = de.elridor.R.color.avatarText;
	public static int countActive = de.elridor.R.color.countActive;
	public static int inputDefault = de.elridor.R.color.inputDefault;
	/**
	 * The field names match the resource names exactly, upper case included, because R.color
	 * fields carry the names the resources are declared with.
	 */
	public static int TEXT_DEFAULT = de.elridor.R.color.TEXT_DEFAULT;
	public static int colorEnabled = de.elridor.R.color.colorEnabled;
	public static int offlineTint = de.elridor.R.color.offlineTint;
	public static int filterInactive = de.elridor.R.color.filterInactive;
	public static int text_meta = de.elridor.R.color.text_meta;
	public static int inactiveTint = de.elridor.R.color.inactiveTint;
	public static int seenBackground = de.elridor.R.color.seenBackground;
	public static int highlightStart = de.elridor.R.color.highlightStart;
	public static int commentHighlight = de.elridor.R.color.commentHighlight;
	public static int commentBackground = de.elridor.R.color.commentBackground;
	public static int text_medium = de.elridor.R.color.text_medium;
	public static int completed = de.elridor.R.color.completed;
	public static int activityMedium = de.elridor.R.color.activityMedium;
	public static int avatarBackground = de.elridor.R.color.avatarBackground;
	public static int meal_caption = de.elridor.R.color.meal_caption;
	public static int statusInProgressText = de.elridor.R.color.statusInProgressText;
	/**
	 * collapsedText and collapsedTextColor further down are two distinct resources with two
	 * different ids. Editing one leaves the other unchanged.
	 */
	public static int collapsedText = de.elridor.R.color.collapsedText;
	public static int highlightEnd = de.elridor.R.color.highlightEnd;
	public static int ICON_TINT = de.elridor.R.color.ICON_TINT;
	public static int textEnabled = de.elridor.R.color.textEnabled;
	public static int progress_partial = de.elridor.R.color.progress_partial;
	public static int colorDisabled = de.elridor.R.color.colorDisabled;
	public static int countTextEmpty = de.elridor.R.color.countTextEmpty;
	public static int activityNone = de.elridor.R.color.activityNone;
	public static int progress_low = de.elridor.R.color.progress_low;
	public static int countInactive = de.elridor.R.color.countInactive;
	public static int statusRejectedText = de.elridor.R.color.statusRejectedText;
	public static int TEXT_MUTED = de.elridor.R.color.TEXT_MUTED;
	public static int collapsedIconTint = de.elridor.R.color.collapsedIconTint;
	public static int meal_icon = de.elridor.R.color.meal_icon;
	public static int unseenBackground = de.elridor.R.color.unseenBackground;
	public static int expandedText = de.elridor.R.color.expandedText;
	public static int inputLimitReached = de.elridor.R.color.inputLimitReached;
	public static int textDisabled = de.elridor.R.color.textDisabled;
	/**
	 * Changing a color's value is done in the resource files. This class only holds the id, so it
	 * needs no edit for that.
	 */
	public static int app_primary_dark = de.elridor.R.color.app_primary_dark;
	public static int inactiveBackground = de.elridor.R.color.inactiveBackground;
	public static int statusToDoText = de.elridor.R.color.statusToDoText;
	public static int collapsedTextColor = de.elridor.R.color.collapsedTextColor;
	public static int postsBackground = de.elridor.R.color.postsBackground;
	public static int ordering_open = de.elridor.R.color.ordering_open;
	public static int d = de.elridor.R.color.d;
	public static int countText = de.elridor.R.color.countText;
	public static int activityLow = de.elridor.R.color.activityLow;
	public static int inputError = de.elridor.R.color.inputError;
	public static int emptyPostsBackground = de.elridor.R.color.emptyPostsBackground;
	public static int app_accent = de.elridor.R.color.app_accent;
	public static int statusCompletedText = de.elridor.R.color.statusCompletedText;
	public static int meal_expanded = de.elridor.R.color.meal_expanded;
	/**
	 * Renaming or deleting any of these color resources makes its initializer fail to compile, so
	 * this class has to change together with the resource files.
	 */
	public static int expandedColor = de.elridor.R.color.expandedColor;
}
