package nc;

import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedNodesFilterFragment;

/**
 * Injects the fields of ComplaintFeedNodesFilterFragment; its Hilt_ base casts the generated component to this type.
 */
public interface ComplaintFeedNodesFilterFragmentInjector {
  void injectComplaintFeedNodesFilterFragment(ComplaintFeedNodesFilterFragment target);
}
