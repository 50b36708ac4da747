/*
 * Turns posts into PostItem2 timeline items: mapPost takes a locally stored post with its media
 * rows, and mapStory takes a story received from the server. Both fill a PostItem2 builder with
 * author, text, tagged users, node ids and counts, then choose content by content type, with
 * StoryDocument lists for documents and PostContentItem lists for media. For a story still in
 * progress, media are matched against the database row with the story's id, and ThumbnailGenerator
 * creates missing thumbnails; finished stories use server URLs. Tagged users are filtered by
 * whether the current user is an employee, and external stories get group names from the stored
 * node hierarchy.
 */
package app.notification.mapping;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import app.document.StoryDocument;
import app.feed2.UploadProgress;
import app.post.PostContentItem;
import app.post.PostItem2;
import app.postdetails.PostUserItem;
import app.resources.ResourceIds3;
import app.timeline.TimelineItemMapper;
import app.util.ThumbnailGenerator;

import de.elridor.data.db.MyoDatabase;
import de.elridor.data.db.SyncStatus;
import de.elridor.data.local.prefs.AppPreferences;
import de.elridor.networking.models.NodeHierarchyJson;
import de.elridor.networking.models.ResidentProfileJson;
import de.elridor.networking.models.StoryItemJson;
import de.elridor.networking.models.StoryMediaJson;
import de.elridor.networking.models.StoryUserJson;
import de.elridor.networking.models.post.CommentCounts;
import de.elridor.networking.models.post.ContentMediaEntity;
import de.elridor.networking.models.post.HeartsCounts;
import de.elridor.networking.models.post.PostAndMediaEntity;
import de.elridor.networking.models.post.PostEntity;
import de.elridor.networking.models.post.PostUploadType;
import de.elridor.networking.models.post.ReactionCounts;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class PostMapperImpl implements TimelineItemMapper {
	private final Context context;
	private final ThumbnailGenerator store;
	private final AppPreferences preferences;
	private final MyoDatabase database;
	
	public PostMapperImpl(Context context, ThumbnailGenerator store, AppPreferences preferences, MyoDatabase database) {
		this.context = context;
		this.store = store;
		this.preferences = preferences;
		this.database = database;
	}
	
	/**
	 * Depth-first search of the node tree that checks each node before its children and returns
	 * the first match, or null when no node in any level matches.
	 */
	private NodeHierarchyJson findNodeById(List<NodeHierarchyJson> wings, Long id) {
		for (NodeHierarchyJson wing : wings) {
			if (wing.getId() == id) {
				return wing;
			}
			// A match found in a subtree ends the search at once, while a null result falls
			// through to the next sibling.
			if (wing.getChildren() != null && wing.getChildren() != null && !wing.getChildren().isEmpty()) {
				NodeHierarchyJson child = findNodeById(wing.getChildren(), id);
				if (child != null) {
					return child;
				}
			}
		}
		return null;
	}
	
	/**
	 * Linear scan that compares each row's int id with id.intValue(), so id must not be null;
	 * returns null when no row matches.
	 */
	private ContentMediaEntity findMediaById(Long id, List<ContentMediaEntity> localMedia) {
		for (ContentMediaEntity entity : localMedia) {
			if (entity.getId() == id.intValue()) {
				return entity;
			}
		}
		return null;
	}
	
	private UploadProgress buildPostAttachment(PostEntity post) {
		return null;
	}
	
	private UploadProgress buildStoryAttachment(StoryItemJson story) {
		return null;
	}
	
	private static boolean isIncomplete(ContentMediaEntity entity) {
		return !entity.isComplete();
	}
	
	private static boolean isSameResident(Long id, ResidentProfileJson node) {
		return id.equals(node.getId());
	}
	
	/**
	 * Builds one document per server media entry from its full version, so every entry needs a
	 * non-null full; a missing original name becomes "File".
	 */
	private List<StoryDocument> mapStoryDocuments(StoryItemJson story) {
		List<StoryDocument> documents = new ArrayList<>();
		if (!story.getContent().getMedia().isEmpty()) {
			for (StoryMediaJson media : story.getContent().getMedia()) {
				documents.add(new StoryDocument(
						media.getFull().getOriginalFileName() != null ? media.getFull().getOriginalFileName() : "File",
						media.getFull().getUrl(),
						media.getFull().getSizeInBytes(),
						media.getFull().getContentType()));
			}
		}
		return documents;
	}
	
	/**
	 * The size is read from the file on disk, and the fourth value is the extension taken from the
	 * file URI, e.g. a path ending in scan.pdf gives pdf. A null or empty list gives an empty
	 * result.
	 */
	private List<StoryDocument> mapLocalDocuments(List<ContentMediaEntity> mediaEntities) {
		List<StoryDocument> documents = new ArrayList<>();
		if (mediaEntities != null && !mediaEntities.isEmpty()) {
			for (ContentMediaEntity media : mediaEntities) {
				File file = new File(media.getPath());
				documents.add(new StoryDocument(
						media.getName(),
						media.getPath(),
						file.length(),
						MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(media.getPath())).toString())));
			}
		}
		return documents;
	}
	
	private List<PostContentItem> mapStoryMediaLocal(StoryItemJson story) {
		List<PostContentItem> items = new ArrayList<>();
		// The local row with the story's id is loaded before the empty-media check, so even a
		// story without media needs such a row, or requireNonNull throws.
		List<ContentMediaEntity> localEntities = Objects.requireNonNull(database.postDao().getPostWithMedia(story.getId())).getMedia();
		
		if (story.getContent().getMedia().isEmpty()) {
			return items;
		}
		
		for (StoryMediaJson media : story.getContent().getMedia()) {
			// Media whose full version is missing or not yet complete are served from the local
			// file; completed ones use the server URL.
			if (media.getFull() == null || !media.getFull().isComplete()) {
				// The local row is matched by the first preview's id, so every such media entry
				// needs at least one preview.
				ContentMediaEntity local = findMediaById(media.getPreviews().get(0).getId(), localEntities);
				if (local != null) {
					PostContentItem.PostContentItemBuilder item = PostContentItem
							.PostContentItemBuilder
							.newBuilder()
							.setFileId(media.getFull() != null ? media.getFull().getId() : media.getPreviews().get(0).getId())
							.setUrl(local.getPath())
							.setCaption(local.getName())
							.setSize(new File(local.getPath()).length());
					// Audio items get no thumbnail; video files are rendered as VIDEO and every
					// other non-audio type as IMAGE.
					if (!"AUDIO".equals(story.getContent().getType())) {
						if (!store.thumbnailExists(local.getId())) {
							Observable<String> thumbnailPath = store.saveThumbnailAsync(local.getId(), local.getPath(), "VIDEO".equals(story.getContent().getType()) ? "VIDEO" : "IMAGE");
							// The thumbnail path reaches the builder when the Observable emits,
							// and a failure is only printed, leaving the thumbnail unset.
							thumbnailPath.subscribe(
									item::setThumbnail,
									Throwable::printStackTrace);
						} else {
							item.setThumbnail(store.getThumbnailPath(local.getId()));
						}
					}
					items.add(item.build());
				} else {
					// Without a matching local row the media entry is logged and left out, so the
					// result can hold fewer items than the story has media.
					Log.e("PostMapperImpl", "Missing local file for story: " + story.getId() + " and file: " + (media.getFull() != null ? media.getFull().getId() : null));
				}
			} else {
				PostContentItem.PostContentItemBuilder item = PostContentItem.PostContentItemBuilder.newBuilder();
				item.setFileId(media.getFull().getId())
						.setUrl(media.getFull().getUrl())
						.setCaption(media.getFull().getOriginalFileName())
						.setSize(media.getFull().getSizeInBytes());
				if (!"AUDIO".equals(story.getContent().getType())) {
					item.setThumbnail(media.getPreviews().get(0).getUrl());
				}
				items.add(item.build());
			}
		}
		
		return items;
	}
	
	/**
	 * Local rows use their file path as both URL and thumbnail, their external id as title and
	 * their stored size; the int id is widened to long.
	 */
	private List<PostContentItem> mapLocalMedia(List<ContentMediaEntity> mediaEntities) {
		List<PostContentItem> items = new ArrayList<>();
		
		if (mediaEntities != null && !mediaEntities.isEmpty()) {
			for (ContentMediaEntity media : mediaEntities) {
				PostContentItem.PostContentItemBuilder builder = PostContentItem.PostContentItemBuilder.newBuilder();
				builder.setFileId((long) media.getId());
				builder.setThumbnail(media.getPath());
				builder.setUrl(media.getPath());
				builder.setTitle(media.getExternalId());
				builder.setSize(media.getSizeInBytes());
				items.add(builder.build());
			}
		}
		return items;
	}
	
	/**
	 * Each tagged id is looked up in the stored residents, which must not be null; ids with no
	 * stored resident are dropped.
	 */
	private List<PostUserItem> mapTaggedResidents(List<Long> taggedResidents) {
		List<PostUserItem> tagUsers = new ArrayList<>();
		Collection<ResidentProfileJson> residents = preferences.getResidents();
		for (Long id : taggedResidents) {
			Optional<ResidentProfileJson> node = residents.stream().filter(node1 -> isSameResident(id, node1)).findFirst();
			if (node.isPresent()) {
				PostUserItem.PostUserItemBuilder postUserItem = PostUserItem.PostUserItemBuilder
						.newBuilder()
						.setId(node.get().getId())
						.setProfileName(node.get().getFullName());
				if (node.get().getProfileImage() != null) {
					postUserItem.setProfileImage(node.get().getProfileImage().getPreview().getUrl());
				}
				
				// Unless onboarding is done, only the profile's first resident is listed.
				if (preferences.isEmployee() || id.equals((preferences.getUserProfile().getResidents().stream().findFirst().get()).getId())) {
					tagUsers.add(postUserItem.build());
				}
			}
		}
		return tagUsers;
	}
	
	/**
	 * Every media entry needs a non-null full version and, unless the story is audio, at least one
	 * preview.
	 */
	private List<PostContentItem> mapStoryMediaRemote(StoryItemJson story) {
		List<PostContentItem> items = new ArrayList<>();
		if (!story.getContent().getMedia().isEmpty()) {
			for (StoryMediaJson media : story.getContent().getMedia()) {
				PostContentItem.PostContentItemBuilder item = PostContentItem.PostContentItemBuilder.newBuilder();
				item.setFileId(media.getFull().getId())
						.setUrl(media.getFull().getUrl());
				item.setTitle(media.getFull().getExternalId());
				item.setSize(media.getFull().getSizeInBytes());
				if (!"AUDIO".equals(story.getContent().getType())) {
					item.setThumbnail(media.getPreviews().get(0).getUrl());
				}
				items.add(item.build());
			}
		}
		return items;
	}
	
	
	/**
	 * Unlike mapTaggedResidents, users come straight from the story without a lookup; deleted
	 * users get the string resource name, others their first and last name joined by one space.
	 */
	private List<PostUserItem> mapStoryUsers(List<StoryUserJson> taggedResidents) {
		List<PostUserItem> tagUsers = new ArrayList<>();
		for (StoryUserJson user : taggedResidents) {
			PostUserItem.PostUserItemBuilder postUserItem = PostUserItem.PostUserItemBuilder.newBuilder()
					.setId(user.getId())
					.setProfileImage(user.getProfileImage() != null ? user.getProfileImage().getPreview().getUrl() : null);
			if (user.isDeleted()) {
				postUserItem.setProfileName(context.getString(ResourceIds3.deleted_user));
			} else {
				postUserItem.setProfileName(user.getFirstName() + " " + user.getLastName());
			}
			// Unless onboarding is done, only the profile's first resident is listed.
			if (preferences.isEmployee() || user.getId().equals((preferences.getUserProfile().getResidents().stream().findFirst().get()).getId())) {
				tagUsers.add(postUserItem.build());
			}
		}
		return tagUsers;
	}
	
	/**
	 * The builder reads the stored profile's id and name without a null check, so a profile must
	 * be stored before this is called. Reaction counts start at zero because a local post has no
	 * server counts.
	 */
	@Override
	public PostItem2 mapPost(PostAndMediaEntity post) {
		final PostEntity local = post.getPost();
		final List<ContentMediaEntity> localMedia = post.getMedia();
		
		String profileUrl = null;
		if (preferences.getUserProfile() != null && preferences.getUserProfile().getProfileImage() != null) {
			profileUrl = preferences.getUserProfile().getProfileImage().getPreview().getUrl();
		}
		
		// The post counts as in progress when it is not SYNCED or any media row is incomplete,
		// e.g. a SYNCED post with one of two files unfinished is still in progress. The creation
		// time is placed in the system zone, giving a local date-time and the matching instant as
		// ISO text.
		PostItem2.PostItemBuilder item = PostItem2.PostItemBuilder.PostItemBuilder()
				.withStoryId(local.getPostId())
				.withUserId(preferences.getUserProfile().getId())
				.withInternal(PostUploadType.INTERNAL.equals(local.getType()))
				.withProfileImage(profileUrl)
				.withPost(local.getDescription())
				.withTaggedUsers(mapTaggedResidents(local.getTaggedResidents()))
				.withLikes(local.getNodeIds())
				.withLocation(local.getStatus())
				.withInProgress(!SyncStatus.SYNCED.equals(local.getSyncStatus()) || (!localMedia.isEmpty() && localMedia.stream().anyMatch(PostMapperImpl::isIncomplete)))
				.withLocalStoryId((int) local.getId())
				.withOffline(local.isOffline())
				.withReactionCounts(new ReactionCounts(new HeartsCounts(), 0))
				.withPostTime(local.getDeviceCreatedOn().atZone(ZoneId.systemDefault()).toLocalDateTime())
				.withDeviceCreatedOn(local.getDeviceCreatedOn().atZone(ZoneId.systemDefault()).toInstant().toString());
		item.withProfileName(preferences.getUserProfile().getFullName());
		
		// Content types outside these four leave the type unset; a null content type makes the
		// string switch throw NullPointerException.
		switch (local.getContentType()) {
			case "AUDIO":
				item.withType("AUDIO");
				break;
			case "IMAGE":
				item.withType("IMAGE");
				break;
			case "VIDEO":
				item.withType("VIDEO");
				break;
			case "DOCUMENT":
				item.withType("DOCUMENT");
				break;
		}
		
		// Only DOCUMENT gets a document list; every other type, including unrecognised ones, gets
		// a media content list.
		if (local.getContentType().equals("DOCUMENT")) {
			item.withDocuments(mapLocalDocuments(localMedia));
		} else {
			item.withContent(mapLocalMedia(localMedia));
		}
		item.withUploadProgress(buildPostAttachment(local));
		
		return item.build();
	}
	
	/**
	 * A story without a creator gets a null user id, an empty device id and the deleted-user name.
	 * The counts object and its comment counts must not be null.
	 */
	@Override
	public PostItem2 mapStory(StoryItemJson story) {
		String profilePictureUrl = null;
		if (story.getCreatedBy() != null && story.getCreatedBy().getProfileImage() != null) {
			profilePictureUrl = story.getCreatedBy().getProfileImage().getPreview().getUrl();
		}
		PostItem2.PostItemBuilder builder = PostItem2.PostItemBuilder.PostItemBuilder()
				.withStoryId(story.getId())
				.withUserId(story.getCreatedBy() != null ? story.getCreatedBy().getId() : null)
				.withInternal("INTERNAL".equals(story.getType()))
				.withProfileImage(profilePictureUrl)
				.withPostTime(story.getCreatedOn())
				.withPost(story.getContent().getDescription())
				.withTaggedUsers(mapStoryUsers(story.getTaggedResidents()))
				.withLikes(story.getNodeIds())
				.withLocation(story.getStatus())
				.withInProgress(story.getInProgress())
				.withDeviceId(story.getCreatedBy() != null ? story.getCreatedBy().getType() : "")
				.withReactionCounts(story.getCounts().getReactions())
				.withCommentCounts(new CommentCounts(
						story.getCounts().getComment().getCreatedByEmployees(),
						story.getCounts().getComment().getCreatedByRelatives(),
						story.getCounts().getComment().getTotal()));
		if (story.getCreatedBy() != null) {
			builder.withProfileName(story.getCreatedBy().getFirstName() + " " + story.getCreatedBy().getLastName());
		} else {
			builder.withProfileName(context.getResources().getString(ResourceIds3.deleted_user));
		}
		
		switch (story.getContent().getType()) {
			case "AUDIO":
				builder.withType("AUDIO");
				break;
			case "IMAGE":
				builder.withType("IMAGE");
				break;
			case "VIDEO":
				builder.withType("VIDEO");
				break;
			case "DOCUMENT":
				builder.withType("DOCUMENT");
				break;
		}
		// Finished stories use server media, and documents also get StoryDocument entries; stories
		// in progress take media from the local database and attach the upload progress.
		if (story.getContent().getType().equals("DOCUMENT")) {
			if (!story.getInProgress()) {
				builder.withContent(mapStoryMediaRemote(story));
				builder.withDocuments(mapStoryDocuments(story));
			} else {
				builder.withContent(mapStoryMediaLocal(story));
				builder.withUploadProgress(buildStoryAttachment(story));
			}
		} else {
			if (!story.getInProgress()) {
				builder.withContent(mapStoryMediaRemote(story));
			} else {
				builder.withContent(mapStoryMediaLocal(story));
				builder.withUploadProgress(buildStoryAttachment(story));
			}
		}
		
		// Only EXTERNAL stories with node ids and a stored hierarchy get comment groups, collected
		// in node-id order with unknown ids skipped. One inaccessible node is enough to set
		// favorite to true; it is never set back to false here.
		if ("EXTERNAL".equals(story.getType()) && story.getNodeIds() != null && !story.getNodeIds().isEmpty() && preferences.getNodesHierarchy() != null) {
			List<NodeHierarchyJson> wings = preferences.getNodesHierarchy().getItems();
			List<String> commentingGroups = new ArrayList<>();
			for (Long nodeId : story.getNodeIds()) {
				NodeHierarchyJson wing = findNodeById(wings, nodeId);
				if (wing != null) {
					commentingGroups.add(wing.getName());
					if (!wing.isAccessible()) {
						builder.withFavorite(true);
					}
				}
			}
			builder.withComments(commentingGroups);
		}
		
		return builder.build();
	}
}
