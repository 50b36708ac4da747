/*
 * Holds seventeen string resource identifiers as public static non-final ints. Each use reads the
 * current value at run time, and none of them can serve as a switch case label or an annotation
 * value.
 */
package app.res.base;

/**
* 提示语资源
*/
public abstract class StringRes {

    public static int stringRes1 = 2132017282;
    public static int stringRes2 = 2132017283;
    public static int stringRes3 = 2132017284;
    public static int stringRes4 = 2132017285;
    public static int stringRes5 = 2132017286;
    public static int stringRes6 = 2132017287;
    public static int stringRes7 = 2132017288;
    public static int stringRes8 = 2132017289;
    /**
     * One value is skipped here: stringRes1 + 8 is 2132017290, not stringRes9 (2132017291).
     */
    public static int stringRes9 = 2132017291;
    public static int stringRes10 = 2132017292;
    public static int stringRes11 = 2132017293;
    public static int stringRes12 = 2132017294;
    public static int stringRes13 = 2132017295;
    public static int stringRes14 = 2132017296;
    public static int stringRes15 = 2132017297;
    public static int stringRes16 = 2132017298;
    public static int stringRes17 = 2132017299;

}
