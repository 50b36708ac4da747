/*
 * Holds four animation resource identifiers with consecutive values, as reassignable public static
 * ints.
 */
package app.res.main;

/**
* 动画资源
*/
public abstract class AnimRes {
    public static int animRes1 = 2130772021;
    public static int animRes2 = 2130772022;
    public static int animRes3 = 2130772023;
    public static int animRes4 = 2130772024;

}
