/*
 * Holds id resource values as public static non-final ints: seventy-one literal fields plus two
 * fields copied from another package's generated id class. The literals ascend with the field
 * number. The copied pair takes the source values when IdRes is initialized and does not follow
 * any later change to them. Any class may reassign any field here.
 */
package app.res.main;

/***
 *              id资源
 */
public abstract class IdRes {
    
    /**
     * idRes1 to idRes3 step by 25 and then by 4. The ids are sparse, so no id can be found by an
     * offset from its neighbour.
     */
    public static int idRes1 = 2131362037;
    public static int idRes2 = 2131362062;
    public static int idRes3 = 2131362066;

    public static int idRes4 = 2131362120;
    public static int idRes5 = 2131362136;
    public static int idRes6 = 2131362196;
    public static int idRes7 = 2131362198;
    public static int idRes8 = 2131362199;
    public static int idRes9 = 2131362422;
    public static int idRes10 = 2131362507;

    public static int idRes11 = 2131362631;
    public static int idRes12 = 2131362632;
    public static int idRes13 = 2131362633;
    public static int idRes14 = 2131362636;
    public static int idRes15 = 2131362638;
    public static int idRes16 = 2131362639;
    
    public static int idRes17 = 2131362641;
    public static int idRes18 = 2131362648;
    public static int idRes19 = 2131362671;
    public static int idRes20 = 2131362673;
    public static int idRes21 = 2131362674;
    public static int idRes22 = 2131362675;
    public static int idRes23 = 2131362676;
    public static int idRes24 = 2131362683;
    public static int idRes25 = 2131362684;
    public static int idRes26 = 2131362685;
    public static int idRes27 = 2131362686;
    public static int idRes28 = 2131362687;
    public static int idRes29 = 2131362688;
    public static int idRes30 = 2131362691;
    public static int idRes31 = 2131362692;
    public static int idRes32 = 2131362693;
    public static int idRes33 = 2131362694;
    public static int idRes34 = 2131362698;
    public static int idRes35 = 2131362700;
    public static int idRes36 = 2131362704;

    public static int idRes37 = 2131362715;
    public static int idRes38 = 2131362716;

    public static int idRes39 = 2131362717;
    public static int idRes40 = 2131362718;
    public static int idRes41 = 2131362719;
    public static int idRes42 = 2131362720;

    /**
     * The run jumps here from idRes42 (2131362720) to idRes43 (2131363083), a rise of 363 and the
     * largest step in the class.
     */
    public static int idRes43 = 2131363083;
    public static int idRes44 = 2131363103;
    public static int idRes45 = 2131363113;
    public static int idRes46 = 2131363114;
    public static int idRes47 = 2131363115;
    public static int idRes48 = 2131363116;
    public static int idRes49 = 2131363117;
    public static int idRes50 = 2131363118;
    /**
     * idRes45 to idRes50 cover 2131363113 to 2131363118, and idRes51 to idRes57 cover 2131363120
     * to 2131363126. Because 2131363119 is skipped, idRes50 + 1 is not idRes51.
     */
    public static int idRes51 = 2131363120;
    public static int idRes52 = 2131363121;
    public static int idRes53 = 2131363122;
    public static int idRes54 = 2131363123;
    public static int idRes55 = 2131363124;
    public static int idRes56 = 2131363125;
    public static int idRes57 = 2131363126;
    public static int idRes58 = 2131363138;
    public static int idRes59 = 2131363202;
    public static int idRes60 = 2131363203;
    public static int idRes61 = 2131363285;
    public static int idRes62 = 2131363286;
    public static int idRes63 = 2131363288;
    public static int idRes64 = 2131363289;
    public static int idRes65 = 2131363290;
    public static int idRes66 = 2131363291;
    public static int idRes67 = 2131363292;
    public static int idRes68 = 2131363293;
    public static int idRes69 = 2131363323;
    public static int idRes70 = 2131363340;
    public static int idRes71 = 2131363387;

	/**
	 * This field, like the next one, is initialized from a field of another package's generated id
	 * class rather than from a literal. Both depend on that class being loadable when IdRes
	 * initializes.
	 */
	public static int snackbar_text = de.elridor.R.id.snackbar_text;
	public static int bottomSheet = de.elridor.R.id.design_bottom_sheet;
}
