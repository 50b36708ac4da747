/*
 * Backs the generic service list with an Orbit container whose state holds the header, actions,
 * filter and integrations, and whose side effects carry filter choices. loadActions fetches one
 * provider's enabled integrations and their stories, maps the stories newest first and writes all
 * of it in one reduce. loadNodes builds on that state: it takes location ids from the stored
 * integrations, collects the matching facility nodes from the user's profile once, caches them and
 * posts them with the current filter.
 */
package de.elridor.genericservice.list

import app.api2.ServiceActionRepository
import app.api2.UserServiceRepository
import app.feature.Permission
import app.filter2.FilterNodeItem
import app.genericservice.GenericServiceHeader
import app.genericservice.GenericServiceListState
import app.resources.BaseViewModel
import app.serviceaction.GenericServiceAction
import app.serviceaction.GenericServiceActionContent
import auth.repository.ApiState
import dagger.hilt.android.lifecycle.HiltViewModel
import de.elridor.networking.models.NodeHierarchyJson
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.networking.models.services.getReadableName
import javax.inject.Inject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
class GenericServiceListViewModel @Inject constructor(
    private val userRepository: UserServiceRepository,
    private val genericServiceRepository: ServiceActionRepository,
) : BaseViewModel(),
    ContainerHost<GenericServiceListState, FilterState> {

    /**
     * isEmployee is read once, when the container is built.
     */
    override val container = container<GenericServiceListState, FilterState>(
        GenericServiceListState(
            isEmployee = userRepository.getAuthenticatedUser().isEmployee(),
        ),
    )

    /**
     * Cache for loadNodes; once filled, later calls post it without fetching again.
     */
    private val items = mutableListOf<NodeHierarchyJson>()

    fun loadNodes() = intent {
        // An empty cache is refetched, so a failed fetch, or a call made before loadActions has
        // stored any integrations, is retried on the next call.
        if (items.isEmpty()) {
            val ids = state.serviceProviderIntegrations.map {
                it.serviceProviderNode.id
            }.distinct()
            val response = userRepository.fetchUserProfile()
            // On any other outcome the cache stays as it was, yet the side effect below is still
            // posted.
            if (response is ApiState.Success) {
                val response1 = response.data
                items.addAll(filterHierarchy(response1?.items ?: emptyList(), ids))
            }
        }

        // Posted on every call, so the screen gets the locations even when nothing changed.
        postSideEffect(FilterState.Filter(items, state.filter))
    }

    // Collects the facility nodes of the whole tree whose id is in locationIds.
    private fun filterHierarchy(
        nodes: List<NodeHierarchyJson>?,
        locationIds: List<Long>?,
    ): List<NodeHierarchyJson> {
        if (nodes == null) {
            return emptyList()
        }
        val result = mutableListOf<NodeHierarchyJson>()
        nodes.forEach { node ->
            val filteredNode = if (node.isFacility) {
                // Only facility nodes can match; a null id list matches nothing.
                when (node.id) {
                    in (locationIds ?: emptyList()) -> listOf(node)
                    else -> emptyList()
                }
            } else {
                emptyList()
            }
            // Recursion runs depth first, with a node before its descendants. Example:
            // non-facility 1 holding facility 5 holding facility 7, with ids [7, 5], gives [5, 7],
            // and node 1 is searched but never kept.
            result.addAll(filteredNode + filterHierarchy(node.children, locationIds))
        }
        return result
    }

    fun loadActions(
        serviceProviderIntegration: ServiceProviderIntegration,
        filter: FilterNodeItem? = null,
    ) = intent {
        // Keeps integrations that are enabled and belong to the same provider as the one passed
        // in.
        val integrations = genericServiceRepository.getServiceProviderIntegrations().filter {
            it.isEnabled && it.serviceProvider.id == serviceProviderIntegration.serviceProvider.id
        }
        val header = GenericServiceHeader(
            title = serviceProviderIntegration.serviceProvider.name,
            serviceType = serviceProviderIntegration.serviceProvider.getReadableName(),
            description = serviceProviderIntegration.serviceProvider.company?.description,
            imageUrl = serviceProviderIntegration.serviceProvider.company?.image?.preview?.url,
        )
        // This local list of integration ids hides the items cache field.
        val items = integrations.map { it.id }

        // With no filter, a null filter id is sent.
        when (val response = genericServiceRepository.fetchServiceStories(items, filter?.filterId)) {
            is ApiState.Success -> {
                val response1 = response.data
                // Sorted newest first by creation time; a missing body or item list gives no
                // actions.
                val list = response1?.items?.sortedByDescending { it.createdOn }?.map {
                    GenericServiceAction(
                        actionId = it.id,
                        residentId = it.resident?.id,
                        residentName = it.resident?.fullName,
                        residentPhoto = it.resident?.profileImage?.preview?.url,
                        messageCreated = it.createdOn,
                        commentSize = it.counts.comments.total,
                        message = it.description,
                        content = it.media?.map { media ->
                            GenericServiceActionContent(
                                url = media.full?.url ?: "",
                                thumbnailUrl = media.previews.firstOrNull()?.url,
                                name = if (media.full?.type == "APPLICATION") media.full?.originalFileName else null,
                                size = if (media.full?.type == "APPLICATION") media.full?.sizeInBytes else null,
                            )
                        } ?: emptyList(),
                        contentType = it.media?.firstOrNull()?.full?.type ?: "TEXT",
                        employee = it.createdBy?.type == "EMPLOYEE",
                        providerCompany = serviceProviderIntegration.serviceProvider.name,
                        providerCompanyPhoto = serviceProviderIntegration.serviceProvider.company?.image?.preview?.url,
                        providerType = serviceProviderIntegration.serviceProvider.getReadableName(),
                        relativeName = it.createdBy?.getFullName(),
                        relativePhoto = it.createdBy?.profileImage?.preview?.url,
                        providerName = it.createdBy?.getFullName(),
                        providerPhoto = it.createdBy?.profileImage?.preview?.url,
                        nodeId = it.serviceProviderIntegration.nodeId,
                    )
                } ?: emptyList()

                // State changes only on success, and replaces header, filter, actions and
                // integrations all at once.
                reduce {
                    state.copy(
                        header = header,
                        filter = filter,
                        actions = list,
                        canCreateMessage = userRepository.hasAllPermissions(Permission.GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTIONS_CREATE),
                        serviceProviderIntegrations = integrations,
                    )
                }
            }
            else -> {}
        }
    }
}
