/*
 * Holds three integer resource identifiers as reassignable public static ints.
 */
package app.res.main;

/**
 * 整形
 * 
 */
public abstract class IntegerRes {
	public static int integerRes1 = 2131427330;
	public static int integerRes2 = 2131427373;
	public static int integerRes3 = 2131427385;

}
