package nc;

import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedFilterFragment;

/**
 * Injects the fields of ComplaintFeedFilterFragment; its Hilt_ base casts the generated component to this type.
 */
public interface ComplaintFeedFilterFragmentInjector {
  void injectComplaintFeedFilterFragment(ComplaintFeedFilterFragment target);
}
