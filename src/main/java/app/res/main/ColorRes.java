/*
 * Holds sixteen color resource identifiers as reassignable public static ints. The class shares
 * its simple name with the ColorRes in app.res.base, so code that uses both must qualify one of
 * them by package.
 */
package app.res.main;

/**
* 颜色资源
*/
public abstract class ColorRes {
	public static int colorRes1 = 2131099729;
	public static int colorRes2 = 2131099757;
	public static int colorRes3 = 2131099761;
	public static int colorRes4 = 2131099762;
	public static int colorRes5 = 2131099763;
	public static int colorRes6 = 2131099764;
	public static int colorRes7 = 2131100346;
	public static int colorRes8 = 2131100347;
	public static int colorRes9 = 2131100348;
	public static int colorRes10 = 2131100349;
	public static int colorRes11 = 2131100350;
    public static int colorRes12 = 2131100355;
    public static int colorRes13 = 2131100380;
    public static int colorRes14 = 2131100407;
    public static int colorRes15 = 2131100408;
    public static int colorRes16 = 2131100411;
}
