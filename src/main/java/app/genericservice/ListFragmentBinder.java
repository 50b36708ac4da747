/*
 * Writes a document downloader and an upload bus straight into the list fragment's fields, one
 * static method per dependency, for members injection to call.
 */
package app.genericservice;

import app.feed2.GenericUploadBus;
import app.util.DocumentDownloader;
import de.elridor.genericservice.list.GenericServiceListFragment;
import dagger.MembersInjector;

public abstract class ListFragmentBinder implements MembersInjector {

    public static void bindPrimary(GenericServiceListFragment doc, DocumentDownloader service) {
        doc.documentDownloadTools = service;
    }

    public static void bindSecondary(GenericServiceListFragment doc, GenericUploadBus item) {
        doc.genericUploadBus = item;
    }
}
