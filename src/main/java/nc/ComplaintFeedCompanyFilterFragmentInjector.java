package nc;

import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedCompanyFilterFragment;

/**
 * Injects the fields of ComplaintFeedCompanyFilterFragment; its Hilt_ base casts the generated component to this type.
 */
public interface ComplaintFeedCompanyFilterFragmentInjector {
  void injectComplaintFeedCompanyFilterFragment(ComplaintFeedCompanyFilterFragment target);
}
