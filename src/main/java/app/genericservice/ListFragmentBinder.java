package app.genericservice;

import app.feed2.FeedItem;
import app.util.DocumentDownloader;
import de.elridor.genericservice.list.GenericServiceListFragment;
import jb.a_2;

/**
 * Static binders writing dependencies straight into a fragment's fields; each overwrites any
 * earlier value.
 */
public abstract class ListFragmentBinder implements a_2 {

    public static void bindPrimary(GenericServiceListFragment doc, DocumentDownloader service) {
        doc.documentDownloader = service;
    }

    public static void bindSecondary(GenericServiceListFragment doc, FeedItem item) {
        doc.feedItem = item;
    }
}
