/*
 * Supplies a ServiceActionInteractor by handing the RelativeInviteRepository to
 * ScreenBinder.bindInteractor; Dagger's checkNotNullFromProvides throws NullPointerException when
 * that call returns null.
 */
package app.binding2;

import app.invitations.RelativeInviteRepository;
import app.invitations.ServiceActionInteractor;

import dagger.internal.Preconditions;

public abstract class ModelMapper implements dagger.internal.Factory {

    public static ServiceActionInteractor adapt(ScreenBinder screenBinder, RelativeInviteRepository relativeInviteRepository) {
        return Preconditions.checkNotNullFromProvides(screenBinder.bindInteractor(relativeInviteRepository));
    }
}
