/*
 * Declares an RxJava remote source, itself a UserSession, that loads a VoRelativeList by id and
 * saves one ProfileListItem.
 */
package app.invite;

import io.reactivex.Completable;
import io.reactivex.Single;

import app.base.UserSession;
import de.elridor.networking.models.VoRelativeList;
import app.model.profile.ProfileListItem;

public interface RemoteSource extends UserSession {
    Single<VoRelativeList> loadById(long id);

    Completable saveItem(ProfileListItem item);
}
