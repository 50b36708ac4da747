package app.factory;

import app.invite.RelativeInviteRepository;
import app.invite.RemoteSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ServiceProviderFactory implements Factory {

    /**
     * The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything that is not a RemoteSource.
     */
    public static RemoteSource createServiceProvider(ProviderComponent methodComponent, RelativeInviteRepository repo) {
        return Preconditions.checkNotNullFromProvides(methodComponent.provideRemoteSource(repo));
    }
}
