/*
 * Binds concrete mapper and data-source classes to the interfaces the timeline code asks for.
 * Dagger must be able to supply each parameter, and every consumer of an interface shares one
 * cached instance.
 */
package di

import app.notification.mapping.NotificationTimelineMapper
import app.notification.mapping.PostDataSource
import app.notification.mapping.PostMapperImpl
import app.notification.mapping.ProfileMapperImpl
import app.timeline.EmployeeProfileMapper
import app.timeline.PostStore
import app.timeline.TimelineItemMapper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object HomeFeedModule {
	@Provides
	@Singleton
	fun provideHomeFeedMapper(homeFeedMapper: PostDataSource): PostStore =
		homeFeedMapper

	/**
	 * The return type is written out in full because a different NotificationTimelineMapper is
	 * imported under the short name.
	 */
	@Provides
	@Singleton
	fun provideDetailMapper(mapper: NotificationTimelineMapper): app.timeline.NotificationTimelineMapper =
		mapper

	@Provides
	@Singleton
	fun provideRecipeMapper(mapper: PostMapperImpl): TimelineItemMapper =
		mapper

	@Provides
	@Singleton
	fun provideProfileMapper(mapper: ProfileMapperImpl): EmployeeProfileMapper =
		mapper
}
