/*
 * Declares the component method that fills MyoFirebaseMessagingService's injected fields.
 */
package app.firebase.injection;

import de.elridor.firebase.services.MyoFirebaseMessagingService;

public interface MyoFirebaseMessagingServiceInjector {

    void injectMyoFirebaseMessagingService(MyoFirebaseMessagingService service);
}
