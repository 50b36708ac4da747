/*
 * Turns an inflated layout's root view into its data-binding object for 41 app layouts. A layout
 * resource id is first mapped to an index from 1 to 41 through LAYOUT_INDEXES. getDataBinder then
 * switches on that index, checks that the root view's tag is the exact string for that layout, and
 * constructs the matching binding class. getLayoutId runs the other way, from a tag string to a
 * layout id, through InnerLayoutIdLookup, and convertBrIdToString names binding-resource ids.
 * Unknown layouts and tags yield null or 0 rather than an error.
 */
package de.elridor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.DialogDownloadDocumentBinding;
import app.databinding.ServicePostGridItemBindingImpl;
import app.databinding.EditCommentDialogBinding2;
import app.databinding.FragmentAddRelativeBinding;
import app.databinding.CaregiverComplaintFeedFilterBinding;
import app.databinding.ComplaintFeedBinding2;
import app.databinding.ComplaintFeedCompanyFilterBinding;
import app.databinding.ComplaintFeedFilterBinding3;
import app.databinding.HomeFeedUserTypeFilterBinding2;
import app.databinding.HomeFeedNodesFilterBindingImpl;
import app.databinding.CommentItemBinding2;
import app.databinding.CountryCodeFragmentBinding;
import app.databinding.NodesFilterFragmentBinding;
import app.databinding.NestedScrollListBinding;
import app.databinding.IntegrationComplaintsFragmentBindingImpl;
import app.databinding.PostReactionsBindingImpl;
import app.databinding.ServiceInfoFragmentBindingImpl;
import app.databinding.ServiceIntegrationPickerBindingImpl;
import app.databinding.ServiceComplaintBindingImpl;
import app.databinding.ComplaintCreateBinding2;
import app.databinding.RadioOptionBinding;
import app.databinding.TitleItemBinding;
import app.databinding.RadioOptionBinding3;
import app.databinding.RadioItemBinding2;
import app.databinding.OptionItemBinding;
import app.databinding.RadioItemBinding3;
import app.databinding.ServiceItemBinding;
import app.databinding.CommentItemBinding3;
import app.databinding.RadioItemBinding4;
import app.databinding.RadioItemBindingImpl;
import app.databinding.PostReactionItemBinding;
import app.databinding.ImageLayoutBinding;
import app.databinding.ServiceProviderItemBinding;
import app.databinding.RadioImageBinding;
import app.databinding.ImageButtonBinding2;
import app.databinding.RecyclerBinding;
import app.databinding.RadioOptionBindingImpl;
import app.databinding.ActionRowBinding;
import app.databinding.FeedbackActionsDialogBindingImpl;
import app.databinding.PostActionsDialogBindingImpl;
import app.databinding.UserProfileEditDialogBindingImpl;

import app.resources.LayoutIds;

/**
 * As a DataBinderMapper, it is handed a layout id and an already inflated root view; nothing in
 * this class inflates or caches views itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps a layout resource id to the index used in the switch below.
    private static final SparseIntArray LAYOUT_INDEXES;
    static {
        // A capacity of 41 matches the number of puts below, so the array never grows. Indexes
        // start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
        // reads 0 as a layout this mapper does not handle.
        LAYOUT_INDEXES = new SparseIntArray(41);
        // Indexes follow the alphabetical order of the layout names, from
        // complaint_ground_list_item at 1 to user_type_item at 41. Inserting a layout in that
        // order would shift every later index and case label, while appending one at 42 changes
        // nothing else.
        LAYOUT_INDEXES.put(LayoutIds.complaint_ground_list_item,1);LAYOUT_INDEXES.put(LayoutIds.dialog_approve_all_action,2);
        LAYOUT_INDEXES.put(LayoutIds.dialog_download_document,3);LAYOUT_INDEXES.put(LayoutIds.dialog_edit_comment,4);
        LAYOUT_INDEXES.put(LayoutIds.dialog_feedback_action,5);LAYOUT_INDEXES.put(LayoutIds.dialog_pending_post_action,6);
        LAYOUT_INDEXES.put(LayoutIds.dialog_profile_edit_action,7);LAYOUT_INDEXES.put(LayoutIds.dialog_service_status_select,8);
        LAYOUT_INDEXES.put(LayoutIds.fragment_add_relative,9);LAYOUT_INDEXES.put(LayoutIds.fragment_caregiver_complaint_feed_filters,10);
        LAYOUT_INDEXES.put(LayoutIds.fragment_complaint_feed,11);LAYOUT_INDEXES.put(LayoutIds.fragment_complaint_feed_company_filter,12);
        LAYOUT_INDEXES.put(LayoutIds.fragment_complaint_feed_filters,13);LAYOUT_INDEXES.put(LayoutIds.fragment_complaint_feed_nodes_filter,14);
        LAYOUT_INDEXES.put(LayoutIds.fragment_complaint_feed_service_type_filters,15);LAYOUT_INDEXES.put(LayoutIds.fragment_country_code,16);
        LAYOUT_INDEXES.put(LayoutIds.fragment_home_feed_nodes_filter,17);LAYOUT_INDEXES.put(LayoutIds.fragment_home_feed_user_type_filter,18);
        LAYOUT_INDEXES.put(LayoutIds.fragment_integration_complaints,19);LAYOUT_INDEXES.put(LayoutIds.fragment_post_liked_by,20);
        LAYOUT_INDEXES.put(LayoutIds.fragment_service_info,21);LAYOUT_INDEXES.put(LayoutIds.fragment_service_integrations_picker,22);
        LAYOUT_INDEXES.put(LayoutIds.fragment_service_story,23);LAYOUT_INDEXES.put(LayoutIds.fragment_service_story_create,24);
        LAYOUT_INDEXES.put(LayoutIds.header_company,25);LAYOUT_INDEXES.put(LayoutIds.header_country_code,26);
        LAYOUT_INDEXES.put(LayoutIds.header_service_type_filter,27);LAYOUT_INDEXES.put(LayoutIds.header_status_filter,28);
        LAYOUT_INDEXES.put(LayoutIds.item_company,29);LAYOUT_INDEXES.put(LayoutIds.item_country_code,30);
        LAYOUT_INDEXES.put(LayoutIds.item_feedback_comment,31);LAYOUT_INDEXES.put(LayoutIds.item_service_type_filter,32);
        LAYOUT_INDEXES.put(LayoutIds.item_status_filter,33);LAYOUT_INDEXES.put(LayoutIds.post_reaction_item,34);
        LAYOUT_INDEXES.put(LayoutIds.service_image_pager_item,35);LAYOUT_INDEXES.put(LayoutIds.service_location_picker_item,36);
        LAYOUT_INDEXES.put(LayoutIds.service_post_grid_item,37);LAYOUT_INDEXES.put(LayoutIds.service_post_list_item,38);
        LAYOUT_INDEXES.put(LayoutIds.service_status_list_item,39);LAYOUT_INDEXES.put(LayoutIds.service_story_create_image_item,40);
        // A new layout needs an entry here, a case with the same number in the single-view
        // getDataBinder, and its tag in InnerLayoutIdLookup. If any one of these is missing, the
        // layout gets null, 0 or an exception instead of its binding.
        LAYOUT_INDEXES.put(LayoutIds.user_type_item,41);
    }
    @Override
    public List collectDependencies() {
        // A fresh one-element list and a fresh base-adapters mapper are created on every call;
        // neither is kept by this class.
        List entries = new ArrayList<DataBinderMapper>(1);
        entries.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return entries;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Worked example: LayoutIds.dialog_edit_comment gives 4, case 4 requires the tag
        // "layout/dialog_edit_comment_0", and an EditCommentDialogBinding2 is returned. A layout
        // id not registered above gives 0 and skips straight to the final return null.
        final int id = LAYOUT_INDEXES.get(layoutId);
        if (id > 0) {
            // The tag is read once and tested before the switch, so a registered layout whose root
            // carries no tag fails here. Unregistered layouts never reach this point and get null
            // whatever their tag.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The constant sits on the left of equals, so a tag that is not a String never matches
            // and reaches that case's IllegalArgumentException. The exception message appends the
            // tag's toString(), and the tag is known to be non-null there. The switch has no
            // default, but every index from 1 to 41 has a case that returns or throws.
            switch (id) {
                // Indexes 1 to 8 are the complaint and dialog layouts. The class built for each
                // layout is fixed only by its case here, so rebinding a layout to another class
                // means editing this switch.
                case 1: {
                    // The tag must match character for character, including the trailing _0. A tag
                    // with any other suffix, or without the layout/ prefix, counts as invalid.
                    if ("layout/complaint_ground_list_item_0".equals(tag)) {
                        return new RadioOptionBindingImpl(component, view);
                    }
                    // IllegalArgumentException is a RuntimeException subclass, but the missing-tag
                    // check above throws a plain RuntimeException. Catching
                    // IllegalArgumentException alone therefore handles a wrong tag but not an
                    // absent one.
                    throw new IllegalArgumentException("The tag for complaint_ground_list_item is invalid. Received: " + tag);
                }
                // The caller's component and the same root view are passed straight to the binding
                // constructor, as in every case.
                case 2: {
                    if ("layout/dialog_approve_all_action_0".equals(tag)) {
                        return new ActionRowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_approve_all_action is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/dialog_download_document_0".equals(tag)) {
                        return new DialogDownloadDocumentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_download_document is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/dialog_edit_comment_0".equals(tag)) {
                        return new EditCommentDialogBinding2(component, view);
                    }
                    // If a view tagged "layout/dialog_feedback_action_0" is passed with
                    // dialog_edit_comment's id, this branch throws and reports that tag, because
                    // only case 5 accepts it.
                    throw new IllegalArgumentException("The tag for dialog_edit_comment is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/dialog_feedback_action_0".equals(tag)) {
                        return new FeedbackActionsDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_feedback_action is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/dialog_pending_post_action_0".equals(tag)) {
                        return new PostActionsDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_pending_post_action is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/dialog_profile_edit_action_0".equals(tag)) {
                        return new UserProfileEditDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_profile_edit_action is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/dialog_service_status_select_0".equals(tag)) {
                        return new RecyclerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_service_status_select is invalid. Received: " + tag);
                }
                // Indexes 9 to 24 are the fragment_ layouts in name order. fragment_complaint_feed
                // at 11 sorts before fragment_complaint_feed_company_filter at 12 because the
                // shorter prefix comes first.
                case 9: {
                    if ("layout/fragment_add_relative_0".equals(tag)) {
                        return new FragmentAddRelativeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_relative is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/fragment_caregiver_complaint_feed_filters_0".equals(tag)) {
                        return new CaregiverComplaintFeedFilterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_caregiver_complaint_feed_filters is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/fragment_complaint_feed_0".equals(tag)) {
                        return new ComplaintFeedBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_complaint_feed is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/fragment_complaint_feed_company_filter_0".equals(tag)) {
                        return new ComplaintFeedCompanyFilterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_complaint_feed_company_filter is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/fragment_complaint_feed_filters_0".equals(tag)) {
                        return new ComplaintFeedFilterBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_complaint_feed_filters is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/fragment_complaint_feed_nodes_filter_0".equals(tag)) {
                        return new NodesFilterFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_complaint_feed_nodes_filter is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/fragment_complaint_feed_service_type_filters_0".equals(tag)) {
                        return new NestedScrollListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_complaint_feed_service_type_filters is invalid. Received: " + tag);
                }
                // fragment_country_code, header_country_code at 26 and item_country_code at 30 are
                // three layouts, each bound by its own class. A root from one of them cannot pass
                // another's tag check.
                case 16: {
                    if ("layout/fragment_country_code_0".equals(tag)) {
                        return new CountryCodeFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_country_code is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/fragment_home_feed_nodes_filter_0".equals(tag)) {
                        return new HomeFeedNodesFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_feed_nodes_filter is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/fragment_home_feed_user_type_filter_0".equals(tag)) {
                        return new HomeFeedUserTypeFilterBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_feed_user_type_filter is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/fragment_integration_complaints_0".equals(tag)) {
                        return new IntegrationComplaintsFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_integration_complaints is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/fragment_post_liked_by_0".equals(tag)) {
                        return new PostReactionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_post_liked_by is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/fragment_service_info_0".equals(tag)) {
                        return new ServiceInfoFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_service_info is invalid. Received: " + tag);
                }
                case 22: {
                    if ("layout/fragment_service_integrations_picker_0".equals(tag)) {
                        return new ServiceIntegrationPickerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_service_integrations_picker is invalid. Received: " + tag);
                }
                case 23: {
                    if ("layout/fragment_service_story_0".equals(tag)) {
                        return new ServiceComplaintBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_service_story is invalid. Received: " + tag);
                }
                // fragment_service_story_create here and service_story_create_image_item at 40 are
                // separate layouts with separate tags and binding classes.
                case 24: {
                    if ("layout/fragment_service_story_create_0".equals(tag)) {
                        return new ComplaintCreateBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_service_story_create is invalid. Received: " + tag);
                }
                // Indexes 25 to 28 are the header_ layouts. Each has an item_ layout of the same
                // suffix among indexes 29 to 33, and item_feedback_comment at 31 is the only item_
                // layout without a header.
                case 25: {
                    if ("layout/header_company_0".equals(tag)) {
                        return new RadioOptionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for header_company is invalid. Received: " + tag);
                }
                case 26: {
                    if ("layout/header_country_code_0".equals(tag)) {
                        return new TitleItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for header_country_code is invalid. Received: " + tag);
                }
                case 27: {
                    if ("layout/header_service_type_filter_0".equals(tag)) {
                        return new RadioOptionBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for header_service_type_filter is invalid. Received: " + tag);
                }
                case 28: {
                    if ("layout/header_status_filter_0".equals(tag)) {
                        return new RadioItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for header_status_filter is invalid. Received: " + tag);
                }
                // item_company here and header_company at 25 are distinct layouts, bound by
                // OptionItemBinding and RadioOptionBinding respectively.
                case 29: {
                    if ("layout/item_company_0".equals(tag)) {
                        return new OptionItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_company is invalid. Received: " + tag);
                }
                case 30: {
                    if ("layout/item_country_code_0".equals(tag)) {
                        return new ServiceItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_country_code is invalid. Received: " + tag);
                }
                case 31: {
                    if ("layout/item_feedback_comment_0".equals(tag)) {
                        return new CommentItemBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_feedback_comment is invalid. Received: " + tag);
                }
                case 32: {
                    if ("layout/item_service_type_filter_0".equals(tag)) {
                        return new RadioItemBinding4(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_service_type_filter is invalid. Received: " + tag);
                }
                case 33: {
                    if ("layout/item_status_filter_0".equals(tag)) {
                        return new RadioItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_status_filter is invalid. Received: " + tag);
                }
                // Indexes 34 to 41 are the remaining post_, service_ and user_ layouts, still in
                // name order.
                case 34: {
                    if ("layout/post_reaction_item_0".equals(tag)) {
                        return new PostReactionItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for post_reaction_item is invalid. Received: " + tag);
                }
                case 35: {
                    if ("layout/service_image_pager_item_0".equals(tag)) {
                        return new ImageLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for service_image_pager_item is invalid. Received: " + tag);
                }
                case 36: {
                    if ("layout/service_location_picker_item_0".equals(tag)) {
                        return new ServiceProviderItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for service_location_picker_item is invalid. Received: " + tag);
                }
                // service_post_grid_item at 37 and service_post_list_item at 38 are separate
                // layouts, each checked against its own tag and bound by its own class.
                case 37: {
                    if ("layout/service_post_grid_item_0".equals(tag)) {
                        return new ServicePostGridItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for service_post_grid_item is invalid. Received: " + tag);
                }
                case 38: {
                    if ("layout/service_post_list_item_0".equals(tag)) {
                        return new CommentItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for service_post_list_item is invalid. Received: " + tag);
                }
                case 39: {
                    if ("layout/service_status_list_item_0".equals(tag)) {
                        return new RadioImageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for service_status_list_item is invalid. Received: " + tag);
                }
                case 40: {
                    if ("layout/service_story_create_image_item_0".equals(tag)) {
                        return new ImageButtonBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for service_story_create_image_item is invalid. Received: " + tag);
                }
                // 41 is the highest index assigned. A layout given 42 in the static block needs a
                // case added after this one, or it falls through to the null return.
                case 41: {
                    if ("layout/user_type_item_0".equals(tag)) {
                        return new RadioItemBinding3(component, view);
                    }
                    // Like every case, this ends the method by returning or throwing, so no case
                    // falls into the next.
                    throw new IllegalArgumentException("The tag for user_type_item is invalid. Received: " + tag);
                }
            }
        }
        // Only layout ids absent from LAYOUT_INDEXES get here, since every case either returns or
        // throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if (views == null || views.length == 0) {
            return null;
        }
        // This is the same index lookup as the single-view overload, so layouts not registered in
        // LAYOUT_INDEXES give 0 and return null.
        int id = LAYOUT_INDEXES.get(layoutId);
        if (id <= 0) {
            return null;
        }
        // Only the first view's tag is read, and a missing tag on it throws, just as the
        // single-view overload does for its root.
        final Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 directly. An unknown tag also gives 0 because the map returns null
        // for it, so 0 means a tag this mapper does not know.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/header_company_0" yields LayoutIds.header_company, while
        // "layout/header_company_1" or "header_company" yields 0, since keys must match exactly.
        // The null check on the next line keeps unboxing from throwing.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, giving "_all". Any other id returns null, as SparseArray.get
        // does for a missing key.
        return InnerBrLookup.sKeys.get(localId);
    }

    // The binding-resource ids the layouts use by name; 0 is the id every module shares.
    private static class InnerBrLookup {
        /**
         * As a static nested class, this is initialized on the first call of convertBrIdToString,
         * not when the outer class loads.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    // The root tag of each registered layout, as the tags are written, to its layout id.
    private static class InnerLayoutIdLookup {
        /**
         * It is initialized on the first getLayoutId call with a non-null tag, since the null
         * check returns before sKeys is touched. The initial capacity of 41 becomes a 64-slot
         * table whose 0.75 resize threshold, 48, stays above the 41 entries, so filling it never
         * rehashes.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

        static {
            // Each key is the exact tag its getDataBinder case tests, so the two lookups agree.
            // For example, "layout/post_reaction_item_0" maps here to
            // LayoutIds.post_reaction_item, which LAYOUT_INDEXES turns into 34, whose case accepts
            // that same tag and builds PostReactionItemBinding.
            sKeys.put("layout/complaint_ground_list_item_0", LayoutIds.complaint_ground_list_item);
            sKeys.put("layout/dialog_approve_all_action_0", LayoutIds.dialog_approve_all_action);
            sKeys.put("layout/dialog_download_document_0", LayoutIds.dialog_download_document);
            sKeys.put("layout/dialog_edit_comment_0", LayoutIds.dialog_edit_comment);
            sKeys.put("layout/dialog_feedback_action_0", LayoutIds.dialog_feedback_action);
            sKeys.put("layout/dialog_pending_post_action_0", LayoutIds.dialog_pending_post_action);
            sKeys.put("layout/dialog_profile_edit_action_0", LayoutIds.dialog_profile_edit_action);
            sKeys.put("layout/dialog_service_status_select_0", LayoutIds.dialog_service_status_select);
            sKeys.put("layout/fragment_add_relative_0", LayoutIds.fragment_add_relative);
            sKeys.put("layout/fragment_caregiver_complaint_feed_filters_0", LayoutIds.fragment_caregiver_complaint_feed_filters);
            sKeys.put("layout/fragment_complaint_feed_0", LayoutIds.fragment_complaint_feed);
            sKeys.put("layout/fragment_complaint_feed_company_filter_0", LayoutIds.fragment_complaint_feed_company_filter);
            sKeys.put("layout/fragment_complaint_feed_filters_0", LayoutIds.fragment_complaint_feed_filters);
            sKeys.put("layout/fragment_complaint_feed_nodes_filter_0", LayoutIds.fragment_complaint_feed_nodes_filter);
            sKeys.put("layout/fragment_complaint_feed_service_type_filters_0", LayoutIds.fragment_complaint_feed_service_type_filters);
            sKeys.put("layout/fragment_country_code_0", LayoutIds.fragment_country_code);
            sKeys.put("layout/fragment_home_feed_nodes_filter_0", LayoutIds.fragment_home_feed_nodes_filter);
            sKeys.put("layout/fragment_home_feed_user_type_filter_0", LayoutIds.fragment_home_feed_user_type_filter);
            sKeys.put("layout/fragment_integration_complaints_0", LayoutIds.fragment_integration_complaints);
            sKeys.put("layout/fragment_post_liked_by_0", LayoutIds.fragment_post_liked_by);
            sKeys.put("layout/fragment_service_info_0", LayoutIds.fragment_service_info);
            sKeys.put("layout/fragment_service_integrations_picker_0", LayoutIds.fragment_service_integrations_picker);
            sKeys.put("layout/fragment_service_story_0", LayoutIds.fragment_service_story);
            sKeys.put("layout/fragment_service_story_create_0", LayoutIds.fragment_service_story_create);
            sKeys.put("layout/header_company_0", LayoutIds.header_company);
            sKeys.put("layout/header_country_code_0", LayoutIds.header_country_code);
            sKeys.put("layout/header_service_type_filter_0", LayoutIds.header_service_type_filter);
            sKeys.put("layout/header_status_filter_0", LayoutIds.header_status_filter);
            sKeys.put("layout/item_company_0", LayoutIds.item_company);
            sKeys.put("layout/item_country_code_0", LayoutIds.item_country_code);
            sKeys.put("layout/item_feedback_comment_0", LayoutIds.item_feedback_comment);
            sKeys.put("layout/item_service_type_filter_0", LayoutIds.item_service_type_filter);
            sKeys.put("layout/item_status_filter_0", LayoutIds.item_status_filter);
            sKeys.put("layout/post_reaction_item_0", LayoutIds.post_reaction_item);
            sKeys.put("layout/service_image_pager_item_0", LayoutIds.service_image_pager_item);
            sKeys.put("layout/service_location_picker_item_0", LayoutIds.service_location_picker_item);
            sKeys.put("layout/service_post_grid_item_0", LayoutIds.service_post_grid_item);
            sKeys.put("layout/service_post_list_item_0", LayoutIds.service_post_list_item);
            sKeys.put("layout/service_status_list_item_0", LayoutIds.service_status_list_item);
            sKeys.put("layout/service_story_create_image_item_0", LayoutIds.service_story_create_image_item);
            sKeys.put("layout/user_type_item_0", LayoutIds.user_type_item);
        }
    }
}
