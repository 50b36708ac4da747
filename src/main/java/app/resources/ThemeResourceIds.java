/*
 * Holds style resource ids as mutable static ints: five literal values, and four read from the
 * app's R.style when the class initializes, for use wherever a style id is expected.
 */
package app.resources;

public abstract class ThemeResourceIds {
	
	public static int resThemeA = 2132083043;
	public static int resThemeB = 2132083062;
	public static int resThemeC = 2132083065;
	public static int resThemeD = 2132083070;
	public static int resThemeE = 2132083089;
	public static int highlightedCountText = de.elridor.R.style.HighlightedCountText;
	public static int plainCountText = de.elridor.R.style.PlainCountText;
	public static int deadline_text = de.elridor.R.style.deadline_text;
	public static int deadline_today_text = de.elridor.R.style.deadline_today_text;
}
