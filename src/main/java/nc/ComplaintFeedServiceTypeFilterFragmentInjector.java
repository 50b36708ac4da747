package nc;

import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedServiceTypeFilterFragment;

/**
 * Injects the fields of ComplaintFeedServiceTypeFilterFragment; its Hilt_ base casts the generated component to this type.
 */
public interface ComplaintFeedServiceTypeFilterFragmentInjector {
  void injectComplaintFeedServiceTypeFilterFragment(ComplaintFeedServiceTypeFilterFragment target);
}
