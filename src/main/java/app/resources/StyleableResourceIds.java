/*
 * Holds styleable attribute arrays and index ints as mutable statics. Fourteen have literal
 * values, and eleven are read from the app's R.styleable when the class initializes. Each int[]
 * lists attribute ids, as passed to obtainStyledAttributes, and each int is an index into the
 * resulting TypedArray.
 */
package app.resources;

public abstract class StyleableResourceIds {
	
	public static int[] resStyleableA = {2130969637};
	/**
	 * Int fields without an initializer default to 0, which selects the first entry of an obtained
	 * TypedArray.
	 */
	public static int resStyleableB;
	public static int[] resStyleableC = {2130969227};
	public static int[] resStyleableD = {2130969672};
	public static int resStyleableE;
	public static int[] resStyleableF = {2130969068};
	public static int resStyleableG;
	public static int[] resStyleableH = {2130969055, 2130969680};
	public static int resStyleableI;
	/**
	 * This is the only nonzero literal index. Index 1 needs an array of at least two entries, and
	 * resStyleableH is the only literal array of that size.
	 */
	public static int resStyleableJ = 1;
	public static int[] resStyleableK = {2130969962};
	public static int resStyleableL;
	public static int[] resStyleableM = {2130969066};
	public static int[] resStyleableN = {2130969067};
	
	/**
	 * These values come from R.styleable, so they track the attrs declarations at each build; the
	 * literal values above do not.
	 */
	public static int[] ProfileView = de.elridor.R.styleable.ProfileView;
	public static int ProfileView_visible = de.elridor.R.styleable.ProfileView_visible;
	public static int[] optionalEditText = de.elridor.R.styleable.OptionalEditText;
	public static int optionalEditTextDrawableEnabled = de.elridor.R.styleable.OptionalEditText_drawableEnabled;
	public static int optionalEditTextEditable = de.elridor.R.styleable.OptionalEditText_editable;
	public static int[] growingRadioButton = de.elridor.R.styleable.GrowingRadioButton;
	public static int growingRadioButtonCheckedScale = de.elridor.R.styleable.GrowingRadioButton_checkedScale;
	public static int[] MyoVideoView = de.elridor.R.styleable.MyoVideoView;
	public static int MyoVideoView_enablePlayingMedia = de.elridor.R.styleable.MyoVideoView_enablePlayingMedia;
	public static int[] PlusMinusView = de.elridor.R.styleable.PlusMinusView;
	public static int PlusMinusView_value = de.elridor.R.styleable.PlusMinusView_value;
}
