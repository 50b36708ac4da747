package resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class ViewIds {
	public static int audio_duration = de.elridor.R.id.audio_duration;
	public static int resident_comment_secondary = de.elridor.R.id.resident_comment_secondary;
	public static int audio_play = de.elridor.R.id.audio_play;
	public static int filterButton = de.elridor.R.id.filterButton;
}
