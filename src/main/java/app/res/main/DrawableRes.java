/*
 * Holds thirteen drawable resource identifiers as public static non-final ints. The class shares
 * its simple name with app.res.base.DrawableRes, whose five values all lie below this class's
 * lowest value, 2131230946.
 */
package app.res.main;

/**
* drawable资源
*/
public abstract class DrawableRes {
	public static int drawableRes1 = 2131230946;
	public static int drawableRes2 = 2131231043;
	public static int drawableRes3 = 2131231191;
	public static int drawableRes4 = 2131231227;
	public static int drawableRes5 = 2131231229;
	public static int drawableRes6 = 2131231237;
	public static int drawableRes7 = 2131231238;
	public static int drawableRes8 = 2131231239;
	public static int drawableRes9 = 2131231248;
	public static int drawableRes10 = 2131231249;

    public static int drawableRes11 = 2131231251;
    public static int drawableRes12 = 2131231257;
    public static int drawableRes13 = 2131231274;

}
