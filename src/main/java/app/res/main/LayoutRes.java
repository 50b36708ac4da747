/*
 * Holds thirty-four layout resource identifiers as public static non-final ints for other code to
 * read. Values ascend with the field number, mostly in short consecutive runs separated by gaps.
 * Each field must therefore be looked up by name rather than computed.
 */
package app.res.main;

/***
 *          布局文件id
 */
public abstract class LayoutRes {
    
    public static int layoutRes1 = 2131558491;
    public static int layoutRes2 = 2131558492;
    public static int layoutRes3 = 2131558493;
    public static int layoutRes4 = 2131558494;
    public static int layoutRes5 = 2131558495;
    public static int layoutRes6 = 2131558496;
    /**
     * 2131558497 is skipped. layoutRes6 is 2131558496 and layoutRes7 is 2131558498, so layoutRes1
     * + 6 equals 2131558497, which is not layoutRes7.
     */
    public static int layoutRes7 = 2131558498;
    public static int layoutRes8 = 2131558499;

    public static int layoutRes9 = 2131558500;
    public static int layoutRes10 = 2131558501;
    public static int layoutRes11 = 2131558502;

    public static int layoutRes12 = 2131558503;
    public static int layoutRes13 = 2131558504;
    public static int layoutRes14 = 2131558505;
    /**
     * This is the largest step in the class: layoutRes14 is 2131558505 and layoutRes15 is
     * 2131558690, 185 higher.
     */
    public static int layoutRes15 = 2131558690;
    public static int layoutRes16 = 2131558691;
    public static int layoutRes17 = 2131558692;

    public static int layoutRes18 = 2131558694;
    public static int layoutRes19 = 2131558695;
    public static int layoutRes20 = 2131558696;

    public static int layoutRes21 = 2131558706;
    public static int layoutRes22 = 2131558707;
    public static int layoutRes23 = 2131558708;
    public static int layoutRes24 = 2131558710;

    public static int layoutRes25 = 2131558712;
    public static int layoutRes26 = 2131558715;

    public static int layoutRes27 = 2131558716;
    public static int layoutRes28 = 2131558717;

    public static int layoutRes29 = 2131558718;
    public static int layoutRes30 = 2131558719;
    public static int layoutRes31 = 2131558721;
    
    public static int layoutRes32 = 2131558722;
    public static int layoutRes33 = 2131558730;
    public static int layoutRes34 = 2131558731;

}
