package app.resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class QuantityStrings {
	public static int reactionCount = de.elridor.R.plurals.reactionCount;
	public static int label_comments_count = de.elridor.R.plurals.label_comments_count;
	public static int commentCount = de.elridor.R.plurals.commentCount;
	public static int comment_count = de.elridor.R.plurals.comment_count;
	public static int more = de.elridor.R.plurals.more;
	public static int comments_count = de.elridor.R.plurals.comments_count;
	public static int likes_count = de.elridor.R.plurals.likes_count;
	public static int more_residents = de.elridor.R.plurals.more_residents;
}
