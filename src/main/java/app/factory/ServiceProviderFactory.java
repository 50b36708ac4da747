package app.factory;

import app.invite.RelativeInviteRepository;
import app.invite.RemoteSource;
import tb.b_2;
import tb.d_2;

public abstract class ServiceProviderFactory implements b_2 {

    /**
     * The cast throws ClassCastException if d_2.e returns anything that is not a RemoteSource.
     */
    public static RemoteSource createServiceProvider(ProviderComponent methodComponent, RelativeInviteRepository repo) {
        return (RemoteSource) d_2.e(methodComponent.provideRemoteSource(repo));
    }
}
