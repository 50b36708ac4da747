/*
 * Holds eighty-one attribute resource identifiers as public static int fields in a class that is
 * abstract but has no abstract methods. The fields are not final, so they are not compile-time
 * constants. The compiler does not inline them, each read fetches the current value, and they
 * cannot appear as switch case labels or annotation values. Values rise with the field number in
 * irregular steps, so no field can be computed from another.
 */
package app.res.main;

/**
* 属性
*/
public abstract class AttrRes {

	/**
	 * The spacing is uneven. attrRes1 is 2130968639 and attrRes2 is 2130968655, a step of 16,
	 * while attrRes5 to attrRes8 step by 1. Adding an offset to one field does not reliably give
	 * another.
	 */
	public static int attrRes1 = 2130968639;
	public static int attrRes2 = 2130968655;
	public static int attrRes3 = 2130968680;
	public static int attrRes4 = 2130968713;
	public static int attrRes5 = 2130968715;
	public static int attrRes6 = 2130968716;
	public static int attrRes7 = 2130968717;
	public static int attrRes8 = 2130968718;
	public static int attrRes9 = 2130968773;
    public static int attrRes10 = 2130968788;

    public static int attrRes11 = 2130968803;
    public static int attrRes12 = 2130968807;
    public static int attrRes13 = 2130968842;
    public static int attrRes14 = 2130968848;
    public static int attrRes15 = 2130968849;
    public static int attrRes16 = 2130968852;
    public static int attrRes17 = 2130968854;
    public static int attrRes18 = 2130968868;

    public static int attrRes19 = 2130968870;
    public static int attrRes20 = 2130968878;
    public static int attrRes21 = 2130968885;

    public static int attrRes22 = 2130968892;

    public static int attrRes23 = 2130969054;
    public static int attrRes24 = 2130969060;

    public static int attrRes25 = 2130969061;

    public static int attrRes26 = 2130969062;

    public static int attrRes27 = 2130969065;
    public static int attrRes28 = 2130969107;
    public static int attrRes29 = 2130969142;
    public static int attrRes30 = 2130969240;
    public static int attrRes31 = 2130969241;
    public static int attrRes32 = 2130969382;
    public static int attrRes33 = 2130969413;
    public static int attrRes34 = 2130969414;
    public static int attrRes35 = 2130969427;
    public static int attrRes36 = 2130969433;
    public static int attrRes37 = 2130969435;
    public static int attrRes38 = 2130969438;
    public static int attrRes39 = 2130969443;
    public static int attrRes40 = 2130969445;
    public static int attrRes41 = 2130969446;
    public static int attrRes42 = 2130969447;
    public static int attrRes43 = 2130969485;
    public static int attrRes44 = 2130969488;
    public static int attrRes45 = 2130969489;
    public static int attrRes46 = 2130969491;
    public static int attrRes47 = 2130969492;
    public static int attrRes48 = 2130969493;
    public static int attrRes49 = 2130969494;
    public static int attrRes50 = 2130969495;
    public static int attrRes51 = 2130969499;
    public static int attrRes52 = 2130969500;
    public static int attrRes53 = 2130969501;
    public static int attrRes54 = 2130969503;
    public static int attrRes55 = 2130969504;
    public static int attrRes56 = 2130969507;
    public static int attrRes57 = 2130969531;
    public static int attrRes58 = 2130969532;
    public static int attrRes59 = 2130969535;
    public static int attrRes60 = 2130969610;
    public static int attrRes61 = 2130969706;
    public static int attrRes62 = 2130969707;
    public static int attrRes63 = 2130969708;
    public static int attrRes64 = 2130969709;
    public static int attrRes65 = 2130969737;
    public static int attrRes66 = 2130969738;
    public static int attrRes67 = 2130969739;
    /**
     * attrRes65 through attrRes72 cover 2130969737 to 2130969744 with no gaps, eight consecutive
     * values. Inserting a new field among them shifts no existing value, since each one is its own
     * literal.
     */
    public static int attrRes68 = 2130969740;
    public static int attrRes69 = 2130969741;
    public static int attrRes70 = 2130969742;
    public static int attrRes71 = 2130969743;
    public static int attrRes72 = 2130969744;
    public static int attrRes73 = 2130969769;
    public static int attrRes74 = 2130969796;
    public static int attrRes75 = 2130969812;
    public static int attrRes76 = 2130969830;
    public static int attrRes77 = 2130969843;
    public static int attrRes78 = 2130969861;
    public static int attrRes79 = 2130969872;
    public static int attrRes80 = 2130969917;
    /**
     * Because the fields are public and mutable, assigning to attrRes81 from any class changes
     * what every later reader sees. Values already copied elsewhere stay as they were.
     */
    public static int attrRes81 = 2130969922;

}
