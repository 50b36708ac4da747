/*
 * Holds five drawable resource identifiers in public static int fields that any class can
 * reassign.
 */
package app.res.base;

/**
* drawable资源
*/
public abstract class DrawableRes {
	public static int drawableRes1 = 2131230921;
	public static int drawableRes2 = 2131230922;
	public static int drawableRes3 = 2131230927;
	public static int drawableRes4 = 2131230931;
	public static int drawableRes5 = 2131230936;
}
