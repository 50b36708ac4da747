package activityinjection;

import de.elridor.employeeprofile.EmployeeProfileActivity;

/**
 * Fills the injectable fields of the given EmployeeProfileActivity; the component implements it.
 */
public interface EmployeeProfileActivityInjector {
    void inject(EmployeeProfileActivity activity);
}
