/*
 * Builds a dashboard feed of service provider actions using Orbit MVI. loadActions fetches
 * integrations and stories, keeps only stories whose integration appears in that integration list,
 * and maps them newest-first into GenericServiceAction items reduced into FeedState. loadLocations
 * walks the user's node hierarchy once, caches facility nodes that have an enabled integration,
 * and posts a Filter side effect with those nodes and the current filter. loadNotifications stores
 * the timeline. loadActions and loadNotifications leave the state untouched when the response is
 * not ApiState.Success.
 */
package de.elridor.dashboard.fragment.genericfeed

import auth.repository.ApiState
import app.resources.BaseViewModel
import de.elridor.networking.models.NodeHierarchyJson
import de.elridor.networking.models.NodesHierarchyJson
import de.elridor.networking.models.NotificationCollectionTimelineJson
import de.elridor.networking.models.genericservice.GenericServiceActionItemsResponse
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.networking.models.services.getReadableName
import feed.FeedState
import app.filter2.FilterNodeItem
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.feature.Permission
import app.api2.ServiceActionRepository
import app.api2.UserServiceRepository
import app.serviceaction.GenericServiceAction
import app.serviceaction.GenericServiceActionContent

class GenericServiceFeedViewModel(
    private val userRepository: UserServiceRepository,
    private val genericServiceRepository: ServiceActionRepository
) : BaseViewModel(), ContainerHost<FeedState, ViewFilter> {

    /**
     * canManage is read once from the authenticated user when the container is created and is not
     * recomputed later.
     */
    override val container: Container<FeedState, ViewFilter> = container(
        FeedState(
            canManage = userRepository.getAuthenticatedUser().isEmployee()
        )
    )

    /**
     * Facility cache filled by the first successful loadLocations; nothing in this class clears
     * it, so later calls reuse it without refetching.
     */
    private val locations = ArrayList<NodeHierarchyJson>()

    fun loadLocations() = intent {
        // A failed profile fetch, or a tree with no matching facilities, leaves the list empty, so
        // the next call fetches again.
        if (locations.isEmpty()) {
            val response = userRepository.fetchUserProfile()
            if (response is ApiState.Success) {
                val integrations = genericServiceRepository.getServiceProviderIntegrations()
                locations.addAll(
                    collectFacilities(
                        items = (response.data as NodesHierarchyJson?)?.items ?: listOf(),
                        providerIntegrations = integrations
                    )
                )
            }
        }

        // Posted on every call, including after a failed fetch, in which case locations may be
        // empty; the live list itself is passed.
        postSideEffect(
            ViewFilter.Filter(locations = locations, filter = state.filter)
        )
    }

    /**
     * A null selectedNode fetches with no node id and is also written to state.filter, so calling
     * without an argument clears the filter.
     */
    fun loadActions(selectedNode: FilterNodeItem? = null) = intent {

        val integrations = genericServiceRepository.getServiceProviderIntegrations()

        val response = genericServiceRepository.fetchServiceStories(
            nodeId = selectedNode?.filterId
        )

        if (response is ApiState.Success) {

            // If integrations is null, any() yields null, the comparison with true fails, and
            // every story is dropped.
            val actions = (response.data as GenericServiceActionItemsResponse?)?.items
                ?.filter { content -> integrations?.any { content.serviceProviderIntegration.id == it.id } == true }
                ?.sortedByDescending { it.createdOn }
                ?.map {
                    // The filter above guarantees a matching integration exists, so first and the
                    // non-null assertion do not throw here.
                    val integration =
                        integrations?.first { i -> i.id == it.serviceProviderIntegration.id }!!

                    // The relative and provider name and photo fields are both taken from
                    // createdBy; employee is true only for createdBy type "EMPLOYEE", and
                    // contentType falls back to "TEXT" when there is no media.
                    GenericServiceAction(
                        actionId = it.id,
                        residentId = it.resident?.id,
                        residentName = it.resident?.fullName,
                        residentPhoto = it.resident?.profileImage?.preview?.url,
                        messageCreated = it.createdOn,
                        commentSize = it.counts.comments.total,
                        providerId = integration.id,
                        providerCompany = integration.serviceProvider.name,
                        providerCompanyPhoto = integration.serviceProvider.company?.image?.preview?.url,
                        providerType = integration.serviceProvider.getReadableName(),
                        relativeName = it.createdBy?.getFullName(),
                        relativePhoto = it.createdBy?.profileImage?.preview?.url,
                        providerName = it.createdBy?.getFullName(),
                        providerPhoto = it.createdBy?.profileImage?.preview?.url,
                        message = it.description,
                        content = it.media?.map { json ->
                            GenericServiceActionContent(
                                url = json.full?.url.orEmpty(),
                                thumbnailUrl = json.previews.firstOrNull()?.url,
                                name = if (json.full?.type == "APPLICATION") json.full?.originalFileName else null,
                                size = if (json.full?.type == "APPLICATION") json.full?.sizeInBytes else null
                            )
                        } ?: listOf(),
                        contentType = it.media?.firstOrNull()?.full?.type ?: "TEXT",
                        nodeId = it.serviceProviderIntegration.nodeId,
                        employee = it.createdBy?.type == "EMPLOYEE"
                    )
                } ?: listOf()

            // Only reached on success; otherwise the previous actions, integrations and filter
            // stay in state.
            reduce {
                state.copy(
                    integrations = integrations ?: listOf(),
                    actions = actions,
                    canCreate = userRepository.hasAllPermissions(
                        Permission.GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTIONS_CREATE
                    ),
                    filter = selectedNode
                )
            }
        }
    }

    fun loadNotifications() = intent {
        val response = genericServiceRepository.getNotifications()
        if (response is ApiState.Success) {
            reduce {
                state.copy(timeline = response.data as NotificationCollectionTimelineJson?)
            }
        }
    }

    // Facility nodes with an enabled service provider integration, searched through the whole node tree
    private fun collectFacilities(
        items: List<NodeHierarchyJson>,
        providerIntegrations: List<ServiceProviderIntegration>?
    ): List<NodeHierarchyJson> {

        // Null when integrations is null, which makes every contains check below fail, so no node
        // at any depth matches.
        val facilityIds = providerIntegrations
            ?.filter { it.isEnabled }
            ?.map { it.serviceProviderNode.id }

        // Example: enabled integrations for nodes 5 and 9, and items 5 (facility) and 7 (not a
        // facility) gives [5] at this level.
        val response = items.filter {
            it.isFacility && facilityIds?.contains(it.id) == true
        }.toMutableList()

        // Children are searched whether or not their parent matched, so results list this level's
        // matches first, then each subtree's in turn.
        items.filter { !it.children.isNullOrEmpty() }.forEach {
            response.addAll(
                collectFacilities(
                    items = it.children ?: listOf(),
                    providerIntegrations = providerIntegrations
                )
            )
        }

        return response
    }
}
