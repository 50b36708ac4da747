package serviceinfoinjection;

import de.elridor.provideritegrationinfo.ServiceInfoActivity;

/**
 * Fills the injectable fields of the given ServiceInfoActivity; the activity component implements it.
 */
public interface ServiceInfoInjector {
    void injectServiceInfoActivity(ServiceInfoActivity activity);
}
