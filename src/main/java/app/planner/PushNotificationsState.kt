/*
 * Push notification settings state: a system flag (null before the first load) and the setting
 * rows.
 */
package app.planner

data class PushNotificationsState(
  val systemNotificationEnabled: Boolean? = null,
  val items: List<Any> = emptyList(),
)
