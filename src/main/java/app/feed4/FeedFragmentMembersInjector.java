/*
 * Static Dagger member-injection helpers that write a document downloader and an upload bus
 * straight into a feed fragment's fields; each assigns one field as given, with no null check.
 */
package app.feed4;

import de.elridor.dashboard.fragment.genericfeed.GenericServiceFeedFragment;

import app.feed2.GenericUploadBus;
import app.util.DocumentDownloader;
import dagger.MembersInjector;

public abstract class FeedFragmentMembersInjector implements MembersInjector {
    public static void injectFeedHelper(GenericServiceFeedFragment instance, DocumentDownloader documentDownloader) {
        instance.documentDownloadTools = documentDownloader;
    }

    public static void injectFeedConfig(GenericServiceFeedFragment instance, GenericUploadBus genericUploadBus) {
        instance.genericUploadBus = genericUploadBus;
    }
}
