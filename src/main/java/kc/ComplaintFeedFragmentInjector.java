package kc;

import de.elridor.dashboard.fragment.complaintfeed.ComplaintFeedFragment;

/**
 * Injects the fields of ComplaintFeedFragment; its Hilt_ base casts the generated component to this type.
 */
public interface ComplaintFeedFragmentInjector {
  void injectComplaintFeedFragment(ComplaintFeedFragment target);
}
