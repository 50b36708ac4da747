/*
 * Holds two ints, the first defaulting to zero, and two ascending int arrays whose elements
 * callers can modify.
 */
package app.res.base;

public abstract class StyleableRes {
	
	public static int styleableRes1;

	public static int styleableRes2 = 2;
	
	public static int[] styleableRes3 = {2130968805, 2130969220, 2130969221};

	public static int[] styleableRes4 = {2130968744, 2130968749, 2130968886, 2130969638, 2130969805};

}
