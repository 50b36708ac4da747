/*
 * Assigns a CaregiverListPresenter to a CaregiversFragment's presenter field through a static
 * method, the way Dagger members injectors set fields.
 */
package app.dashboard.injection;

import caregiver.list.CaregiverListPresenter;

import dagger.MembersInjector;

import de.elridor.dashboard.fragment.people.caregivers.view.CaregiversFragment;

public abstract class CaregiversFragmentInjectorModule implements MembersInjector {

    public static void injectCaregiverFactory(
            CaregiversFragment instance, CaregiverListPresenter caregiverFactory) {
        instance.presenter = caregiverFactory;
    }
}
