/*
 * Holds three color resource identifiers as reassignable public static ints.
 */
package app.res.base;

/**
* 颜色资源
*/
public abstract class ColorRes {
	public static int colorRes1 = 2131099716;
	public static int colorRes2 = 2131099721;
	public static int colorRes3 = 2131099726;
}
