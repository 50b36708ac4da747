/*
 * Holds thirty-three string resource identifiers as public static non-final ints, ascending with
 * the field number. The class shares its simple name with app.res.base.StringRes. That class's
 * values all lie between stringRes8 (2132017277) and stringRes9 (2132017385) here, so the two sets
 * do not overlap.
 */
package app.res.main;

/**
* 提示语资源
*/
public abstract class StringRes {
    public static int stringRes1 = 2132017246;
    public static int stringRes2 = 2132017247;
    public static int stringRes3 = 2132017248;
    public static int stringRes4 = 2132017249;
    /**
     * stringRes4 is 2132017249 and stringRes5 is 2132017272, a step of 23 after three steps of 1.
     */
    public static int stringRes5 = 2132017272;
    public static int stringRes6 = 2132017273;
    public static int stringRes7 = 2132017274;
    public static int stringRes8 = 2132017277;

     public static int stringRes9 = 2132017385;
    public static int stringRes10 = 2132017446;

    public static int stringRes11 = 2132017549;
    public static int stringRes12 = 2132017611;
    public static int stringRes13 = 2132017612;

    public static int  stringRes14 = 2132017613;
    public static int  stringRes15 = 2132017637;
    public static int  stringRes16 = 2132017646;

    public static int  stringRes17 = 2132017647;

    public static int  stringRes18 = 2132017648;

    public static int  stringRes19 = 2132017649;
    public static int  stringRes20 = 2132017650;

    public static int  stringRes21 = 2132017651;
    public static int  stringRes22 = 2132017662;

    public static int  stringRes23 = 2132017663;

    public static int  stringRes24 = 2132017668;

    public static int  stringRes25 = 2132017669;
    public static int  stringRes26 = 2132017677;

    public static int stringRes27 = 2132017684;
    public static int stringRes28 = 2132017685;
    public static int stringRes29 = 2132017686;
    public static int stringRes30 = 2132017687;

    public static int stringRes31 = 2132017688;

    public static int stringRes32 = 2132017792;
    /**
     * The last field, 2132017983, is 191 above stringRes32. Like every field here it may be
     * reassigned by any class, and copies made earlier keep the old value.
     */
    public static int stringRes33 = 2132017983;

}
