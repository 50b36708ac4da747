/*
 * Turns repository flags and the server's push configurations into an ordered list of setting
 * rows, and publishes that list through an Orbit container. loadNotificationItems is the one place
 * that builds state. Both update methods first write to the repository and then call it again, so
 * the list is rebuilt from repository values rather than patched locally. The state's flag stays
 * null until the first load. It becomes false when system notifications are off, and true once
 * items are built. updateConfiguration reads the current items, so it only has rows to send after
 * a load has filled them.
 */
package app.planner

import app.api2.PushNotificationRepository
import de.elridor.pushnotifications.model.FeedbackSetting
import de.elridor.pushnotifications.model.IntegrationSetting
import de.elridor.pushnotifications.model.ToggleSetting
import app.resources.BaseViewModel
import app.resources.ResourceIds3
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationType
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationType.EXTERNAL_STORY_CREATED
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationType.GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENT_CREATED
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationType.GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_CREATED
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationType.INTERNAL_STORY_CREATED
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationType.LAUNDRY_COMPLAINT_COMMENT_CREATED
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationType.LAUNDRY_COMPLAINT_CREATED
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationType.LAUNDRY_COMPLAINT_STATUS_CHANGED
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationType.RESIDENT_CREATED
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationType.STORY_COMMENT_CREATED
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationType.STORY_WAITING_FOR_REVIEW
import de.elridor.networking.models.pushnotifications.model.PushNotificationConfiguration
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class PushNotificationsViewModel(
  private val repository: PushNotificationRepository,
) : BaseViewModel(), ContainerHost<PushNotificationsState, Nothing> {
  /**
   * Starts from the default state: flag null and no items. Only loadNotificationItems replaces it,
   * through its two reduce calls.
   */
  override val container = container<PushNotificationsState, Nothing>(PushNotificationsState())

  fun loadNotificationItems() =
    intent {
      // Without system permission only the disabled state is shown
      if (!repository.areSystemNotificationsEnabled()) {
        // Only the flag changes here; items from any earlier load stay in state as they were.
        reduce { state.copy(systemNotificationEnabled = false) }
        return@intent
      }

      // The token flag and the configurations are read once and reused for every row below. The
      // negated token flag is passed as each row's loading value.
      val tokenEnabled = repository.isTokenEnabled()
      val configurations = repository.getPushNotifications()
      // Row order follows the branches below. Example: prompt not shown, notifications enabled,
      // laundry provider only, every type configured. That gives toggle, resident created, stories
      // header, internal story, waiting for review, story comment, laundry header, status changed,
      // laundry comment.
      val items = buildList<Any> {
        add(ToggleSetting(tokenEnabled, repository.isPromptShown()))
        if (repository.isNotificationsEnabled()) {
          // Once the prompt has been shown, only provider rows follow the toggle, because the
          // stories block further down is skipped as well. Laundry is checked before the generic
          // provider, so a user with both sees only the laundry rows here.
          if (!repository.isPromptShown()) {
            // Each lookup takes the first configuration of its type. If the server sent none of
            // that type, the row is left out.
            configurations
              .firstOrNull { it.type == RESIDENT_CREATED }
              ?.let {
                // Unlike the section headers added later, this IntegrationSetting carries a type,
                // so updateConfiguration sends it back.
                add(
                  IntegrationSetting(
                    ResourceIds3.residentCreatedTitle,
                    it.type,
                    it.enabled,
                    !tokenEnabled,
                  ),
                )
              }
          } else if (repository.hasLaundryServiceProvider()) {
            configurations.firstOrNull { it.type == LAUNDRY_COMPLAINT_CREATED }?.let {
              add(
                FeedbackSetting(
                  title = ResourceIds3.laundryComplaintCreatedTitle,
                  type = it.type,
                  enabled = it.enabled,
                  loading = !tokenEnabled,
                ),
              )
            }
            configurations.firstOrNull { it.type == LAUNDRY_COMPLAINT_COMMENT_CREATED }?.let {
              add(
                FeedbackSetting(
                  title = ResourceIds3.commentCreatedTitle,
                  type = it.type,
                  enabled = it.enabled,
                  loading = !tokenEnabled,
                ),
              )
            }
          } else if (repository.hasGenericServiceProvider()) {
            configurations.firstOrNull { it.type == GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_CREATED }?.let {
              add(
                FeedbackSetting(
                  title = ResourceIds3.feedbackIntegrationActionCreatedTitle,
                  type = it.type,
                  enabled = it.enabled,
                  loading = !tokenEnabled,
                ),
              )
            }
            configurations.firstOrNull { it.type == GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENT_CREATED }?.let {
              add(
                FeedbackSetting(
                  title = ResourceIds3.integrationActionCommentCreatedTitle,
                  type = it.type,
                  enabled = it.enabled,
                  loading = !tokenEnabled,
                ),
              )
            }
          }
        }
        if (!repository.isPromptShown()) {
          // Header rows are built without a type. updateConfiguration drops them through its
          // null-type check.
          add(IntegrationSetting(ResourceIds3.storiesSectionTitle, loading = !tokenEnabled))
          if (repository.isNotificationsEnabled()) {
            configurations
              .firstOrNull { it.type == INTERNAL_STORY_CREATED }
              ?.let {
                add(
                  FeedbackSetting(
                    title = ResourceIds3.internalStoryCreatedTitle,
                    type = it.type,
                    enabled = it.enabled,
                    loading = !tokenEnabled,
                  ),
                )
              }
            configurations
              .firstOrNull { it.type == STORY_WAITING_FOR_REVIEW }
              ?.let {
                add(
                  FeedbackSetting(
                    title = ResourceIds3.storyWaitingForReviewTitle,
                    type = it.type,
                    enabled = it.enabled,
                    loading = !tokenEnabled,
                  ),
                )
              }
            configurations.firstOrNull { it.type == STORY_COMMENT_CREATED }?.let {
              add(
                FeedbackSetting(
                  title = ResourceIds3.commentCreatedTitle,
                  type = it.type,
                  enabled = it.enabled,
                  loading = !tokenEnabled,
                ),
              )
            }
          } else {
            // With notifications disabled, the stories section offers only external stories and
            // story comments.
            configurations
              .firstOrNull { it.type == EXTERNAL_STORY_CREATED }
              ?.let {
                add(
                  FeedbackSetting(
                    title = ResourceIds3.externalStoryCreatedTitle,
                    type = it.type,
                    enabled = it.enabled,
                    loading = !tokenEnabled,
                  ),
                )
              }
            configurations.firstOrNull { it.type == STORY_COMMENT_CREATED }?.let {
              add(
                FeedbackSetting(
                  title = ResourceIds3.commentCreatedTitle,
                  type = it.type,
                  enabled = it.enabled,
                  loading = !tokenEnabled,
                ),
              )
            }
          }

          // The laundry and generic sections are separate checks, so a user with both providers
          // gets both sections.
          if (repository.isNotificationsEnabled()) {
            if (repository.hasLaundryServiceProvider()) {
              add(IntegrationSetting(ResourceIds3.laundrySectionTitle, loading = !tokenEnabled))
              configurations
                .firstOrNull { it.type == LAUNDRY_COMPLAINT_STATUS_CHANGED }
                ?.let {
                  add(
                    FeedbackSetting(
                      title = ResourceIds3.laundryComplaintStatusChangedTitle,
                      type = it.type,
                      enabled = it.enabled,
                      loading = !tokenEnabled,
                    ),
                  )
                }
              // This uses the same type as the laundry comment row in the prompt-shown branch. The
              // two branches depend on opposite prompt states, so the type is added once per
              // build.
              configurations.firstOrNull { it.type == LAUNDRY_COMPLAINT_COMMENT_CREATED }?.let {
                add(
                  FeedbackSetting(
                    title = ResourceIds3.commentCreatedTitle,
                    type = it.type,
                    enabled = it.enabled,
                    loading = !tokenEnabled,
                  ),
                )
              }
            }
            if (repository.hasGenericServiceProvider()) {
              add(IntegrationSetting(ResourceIds3.integrationSectionTitle, loading = !tokenEnabled))
              configurations.firstOrNull { it.type == GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENT_CREATED }?.let {
                add(
                  FeedbackSetting(
                    title = ResourceIds3.integrationActionCommentCreatedTitle,
                    type = it.type,
                    enabled = it.enabled,
                    loading = !tokenEnabled,
                  ),
                )
              }
            }
          } else {
            // With notifications disabled, the generic section gets its own header and both action
            // rows. That includes action created, which the enabled branch leaves out.
            if (repository.hasGenericServiceProvider()) {
              add(IntegrationSetting(ResourceIds3.integrationActionsSectionTitle, loading = !tokenEnabled))
              configurations
                .firstOrNull { it.type == GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_CREATED }
                ?.let {
                  add(
                    FeedbackSetting(
                      title = ResourceIds3.integrationActionCreatedTitle,
                      type = it.type,
                      enabled = it.enabled,
                      loading = !tokenEnabled,
                    ),
                  )
                }
              configurations.firstOrNull { it.type == GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENT_CREATED }?.let {
                add(
                  FeedbackSetting(
                    title = ResourceIds3.integrationActionCommentCreatedTitle,
                    type = it.type,
                    enabled = it.enabled,
                    loading = !tokenEnabled,
                  ),
                )
              }
            }
          }
        }
      }

      // The flag is set to true only on this path, and the new list replaces any earlier items.
      reduce {
        state.copy(
          systemNotificationEnabled = true,
          items = items,
        )
      }
    }

  fun updateSystemNotifications(enabled: Boolean) =
    intent {
      // Persists the choice first, so the rebuilt list reflects what the repository reports
      // afterwards.
      repository.setPushNotificationEnabled(enabled)
      // Starts a separate intent, which runs after the write call above has returned.
      loadNotificationItems()
    }

  /**
   * Sends every typed row back, changing only the row whose type matches. Example: items hold
   * internal story enabled and story comment disabled. Calling with story comment and true sends
   * internal story true and story comment true.
   */
  fun updateConfiguration(
    type: PushNotificationConfigurationType,
    enabled: Boolean,
  ) = intent {
    repository.updatePushNotificationConfigurations(
      state.items
        .filter { it !is ToggleSetting }
        .mapNotNull {
          when (it) {
            is IntegrationSetting -> {
              val historyType = it.type
              // Section headers have no type, so they produce nothing here.
              if (historyType == null) return@mapNotNull null
              PushNotificationConfiguration(
                type = historyType,
                enabled = if (historyType == type) enabled else it.enabled!!,
              )
            }

            is FeedbackSetting -> {
              // Rows that don't match resend their current enabled value, so the whole set is
              // written on each call.
              PushNotificationConfiguration(
                type = it.type,
                enabled = if (it.type == type) enabled else it.enabled,
              )
            }

            else -> {
              null
            }
          }
        },
    )
    // Reloads so the rows are rebuilt from the repository after the update.
    loadNotificationItems()
  }
}
