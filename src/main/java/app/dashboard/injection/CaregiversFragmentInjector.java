/*
 * Declares the single method a component uses to fill a CaregiversFragment's injected fields.
 */
package app.dashboard.injection;

import de.elridor.dashboard.fragment.people.caregivers.view.CaregiversFragment;

public interface CaregiversFragmentInjector {

    void injectCaregiversFragment(CaregiversFragment caregiversFragment);
}
