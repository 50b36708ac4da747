/*
 * Holds forty-five style resource identifiers as public static non-final ints that other code
 * reads. Values mostly rise with the field number but not strictly: styleRes29 (2132083808) is
 * lower than styleRes28 (2132083812). Field order therefore cannot be relied on as a sorted order.
 */
package app.res.main;

/**
 * 样式资源
 */
public abstract class StyleRes {
	
	public static int styleRes1 = 2132082978;
	
	public static int styleRes2 = 2132083141;
	
	public static int styleRes3 = 2132083187;
	
	public static int styleRes4 = 2132083241;
	
	public static int styleRes5 = 2132083251;
	public static int styleRes6 = 2132083288;
	public static int styleRes7 = 2132083336;
	public static int styleRes8 = 2132083536;
	
	/**
	 * styleRes9 to styleRes15 run consecutively from 2132083601 to 2132083607. styleRes16 skips to
	 * 2132083609, and styleRes17 and styleRes18 continue at 610 and 611.
	 */
	public static int styleRes9 = 2132083601;
	public static int styleRes10 = 2132083602;

	public static int styleRes11 = 2132083603;
	
	public static int styleRes12 = 2132083604;
	public static int styleRes13 = 2132083605;

	public static int styleRes14 = 2132083606;
	public static int styleRes15 = 2132083607;
	public static int styleRes16 = 2132083609;
	
	public static int styleRes17 = 2132083610;

	public static int styleRes18 = 2132083611;

	public static int styleRes19 = 2132083626;

    public static int styleRes20 = 2132083670;
    
    public static int styleRes21 = 2132083740;
    public static int styleRes22 = 2132083742;
    public static int styleRes23 = 2132083745;
    public static int styleRes24 = 2132083785;
    public static int styleRes25 = 2132083786;
    public static int styleRes26 = 2132083794;
    public static int styleRes27 = 2132083806;

    public static int styleRes28 = 2132083812;
    public static int styleRes29 = 2132083808;
    public static int styleRes30 = 2132083813;
    public static int styleRes31 = 2132083818;
    public static int styleRes32 = 2132083819;
    public static int styleRes33 = 2132083820;
    public static int styleRes34 = 2132083822;
    public static int styleRes35 = 2132083825;
    public static int styleRes36 = 2132083826;
    public static int styleRes37 = 2132083827;
    public static int styleRes38 = 2132083851;
    
    public static int styleRes39 = 2132083852;
    
    public static int styleRes40 = 2132083862;

    public static int styleRes41 = 2132083863;
    public static int styleRes42 = 2132083864;
    
    public static int styleRes43 = 2132083886;
    
    public static int styleRes44 = 2132083894;
    
    /**
     * This is the last field. Like the rest it may be reassigned by any class, and code that
     * copied an earlier value keeps that copy.
     */
    public static int styleRes45 = 2132083898;

}
