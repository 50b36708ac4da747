package app.resources;

/**
 * Menu resource ids read by name.
 */
public abstract class MenuIds {
	public static int pdfViewer = de.elridor.R.menu.pdf_viewer;
}
