package app.resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class Layouts {
	public static int imageButtonPair = de.elridor.R.layout.imagebuttonpair;
	public static int input_form = de.elridor.R.layout.input_form;
	public static int recyclerList = de.elridor.R.layout.recyclerlist;
	public static int scroll_form = de.elridor.R.layout.scroll_form;
	public static int textPair = de.elridor.R.layout.textpair;
	public static int toolbarScreen = de.elridor.R.layout.toolbarscreen;
	public static int webViewScreen = de.elridor.R.layout.webviewscreen;
	public static int placeholder = de.elridor.R.layout.placeholder;
}
