/*
 * Component entry that fills the injected fields of an EmployeeProfileFragment.
 */
package app.employee;

import de.elridor.employeeprofile.fragment.view.EmployeeProfileFragment;

public interface EmployeeProfileInjector {
    void inject(EmployeeProfileFragment instance);
}
