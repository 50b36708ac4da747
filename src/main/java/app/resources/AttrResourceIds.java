/*
 * Holds resource ids as mutable static ints: five literal values, plus four animation ids read
 * from the app's R.anim when the class initializes.
 */
package app.resources;

public abstract class AttrResourceIds {
	
	public static int resAttrA = 2130772020;
	public static int resAttrB = 2130772038;
	public static int resAttrC = 2130772040;
	public static int resAttrD = 2130772041;
	public static int resAttrE = 2130772043;
	public static int enter_transition = de.elridor.R.anim.enter_transition;
	public static int exit_transition = de.elridor.R.anim.exit_transition;
	public static int popupEnter = de.elridor.R.anim.popup_enter;
	public static int answerCallAnimation = de.elridor.R.anim.answer_call_pulse;
}
