/*
 * Static setters that assign the feed presenter and the document downloader straight to an
 * EmployeeProfileFragment's fields. Those fields must therefore stay accessible from this package
 * and may not be private.
 */
package app.employee;

import de.elridor.employeeprofile.fragment.view.EmployeeProfileFragment;

import app.profile.ProfileFeedContract;
import app.util.DocumentDownloader;

import dagger.MembersInjector;

public abstract class EmployeeProfileMembersInjector implements MembersInjector {

    public static void injectProfileFeedContract(EmployeeProfileFragment instance, ProfileFeedContract contract) {
        instance.presenter = contract;
    }

    public static void injectDocumentDownloader(EmployeeProfileFragment instance, DocumentDownloader downloader) {
        instance.documentDownloader = downloader;
    }
}
