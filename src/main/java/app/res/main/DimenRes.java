/*
 * Holds eighty-seven dimension resource identifiers as public static non-final ints that other
 * code reads when it needs a size. Values ascend with the field number in uneven steps, from
 * 2131165291 in dimenRes1 to 2131165982 in dimenRes87. Because nothing is final, an assignment
 * from any class is seen by every later read. The fields also cannot be used where Java requires
 * constants.
 */
package app.res.main;

/**
* 尺寸资源
*/
public abstract class DimenRes {
	/**
	 * dimenRes1 to dimenRes3 are consecutive (2131165291, 292, 293), but dimenRes4 jumps to
	 * 2131165298. The number in a field's name therefore says nothing about its value.
	 */
	public static int dimenRes1 = 2131165291;
	public static int dimenRes2 = 2131165292;
	public static int dimenRes3 = 2131165293;
	public static int dimenRes4 = 2131165298;
	public static int dimenRes5 = 2131165299;
	public static int dimenRes6 = 2131165301;
	public static int dimenRes7 = 2131165302;
	public static int dimenRes8 = 2131165306;
	public static int dimenRes9 = 2131165310;
	public static int dimenRes10 = 2131165311;
	public static int dimenRes11 = 2131165316;
	public static int dimenRes12 = 2131165322;
	public static int dimenRes13 = 2131165331;

	public static int dimenRes14 = 2131165332;
	public static int dimenRes15 = 2131165335;
	public static int dimenRes16 = 2131165337;
	
	public static int dimenRes17 = 2131165338;
	/**
	 * From dimenRes17 (2131165338) to dimenRes18 (2131165410) the value rises by 72. The fields
	 * are not a dense run of values.
	 */
	public static int dimenRes18 = 2131165410;
	public static int dimenRes19 = 2131165414;
	public static int dimenRes20 = 2131165430;

	public static int dimenRes21 = 2131165465;
	public static int dimenRes22 = 2131165467;
	
	public static int dimenRes23 = 2131165469;
	public static int dimenRes24 = 2131165470;
	public static int dimenRes25 = 2131165557;
	
	public static int dimenRes26 = 2131165685;
	public static int dimenRes27 = 2131165686;
	
	public static int dimenRes28 = 2131165689;
	public static int dimenRes29 = 2131165692;

	public static int dimenRes30 = 2131165760;
	public static int dimenRes31 = 2131165761;
	public static int dimenRes32 = 2131165762;
	public static int dimenRes33 = 2131165768;
	public static int dimenRes34 = 2131165771;

	public static int dimenRes35 = 2131165776;

    /**
     * dimenRes36 to dimenRes44 form a consecutive run, 2131165777 through 2131165785. dimenRes35
     * (2131165776) comes directly before it, making ten values in a row.
     */
    public static int dimenRes36 = 2131165777;
    public static int dimenRes37 = 2131165778;
    public static int dimenRes38 = 2131165779;
    public static int dimenRes39 = 2131165780;
    public static int dimenRes40 = 2131165781;
    public static int dimenRes41 = 2131165782;
    public static int dimenRes42 = 2131165783;
    public static int dimenRes43 = 2131165784;
    public static int dimenRes44 = 2131165785;
    public static int dimenRes45 = 2131165789;
    public static int dimenRes46 = 2131165790;
    public static int dimenRes47 = 2131165797;
    public static int dimenRes48 = 2131165798;
    public static int dimenRes49 = 2131165800;
    public static int dimenRes50 = 2131165805;
    public static int dimenRes51 = 2131165806;
    public static int dimenRes52 = 2131165838;
    public static int dimenRes53 = 2131165839;
    public static int dimenRes54 = 2131165841;
    public static int dimenRes55 = 2131165845;
    public static int dimenRes56 = 2131165846;
    public static int dimenRes57 = 2131165847;
    public static int dimenRes58 = 2131165859;
    public static int dimenRes59 = 2131165860;
    public static int dimenRes60 = 2131165861;
    public static int dimenRes61 = 2131165862;
    public static int dimenRes62 = 2131165863;
    public static int dimenRes63 = 2131165885;
    public static int dimenRes64 = 2131165887;
    public static int dimenRes65 = 2131165905;
    public static int dimenRes66 = 2131165916;
    public static int dimenRes67 = 2131165917;
    public static int dimenRes68 = 2131165918;
    public static int dimenRes69 = 2131165929;
    public static int dimenRes70 = 2131165931;
    public static int dimenRes71 = 2131165936;
    public static int dimenRes72 = 2131165941;
    public static int dimenRes73 = 2131165947;
    public static int dimenRes74 = 2131165950;
    public static int dimenRes75 = 2131165952;
    
    /**
     * dimenRes76 to dimenRes80 are consecutive (2131165956 to 2131165960), and dimenRes83 to
     * dimenRes86 are as well (2131165974 to 2131165977).
     */
    public static int dimenRes76 = 2131165956;
    public static int dimenRes77 = 2131165957;
    public static int dimenRes78 = 2131165958;
    public static int dimenRes79 = 2131165959;
    public static int dimenRes80 = 2131165960;
    public static int dimenRes81 = 2131165962;
    public static int dimenRes82 = 2131165968;
    public static int dimenRes83 = 2131165974;
    public static int dimenRes84 = 2131165975;
    public static int dimenRes85 = 2131165976;
    public static int dimenRes86 = 2131165977;
    
    /**
     * This is the last field. A new entry added after it with its own literal leaves every
     * existing field and value unchanged, since no value is computed from another.
     */
    public static int dimenRes87 = 2131165982;

}
