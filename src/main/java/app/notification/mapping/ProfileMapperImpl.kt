/*
 * Converts profile JSON from the networking models into the app's display models, and builds edit
 * requests from a current profile plus user-entered names. Each method is a standalone mapping
 * with no shared state; the birthdate formatter and the per-item achievement converter are the
 * only helpers. Most missing ids become -1 and several missing names become empty strings, while
 * some paths use !! and throw when a name or resident id is null.
 */
package app.notification.mapping

import de.elridor.networking.models.Achievement
import de.elridor.networking.models.AchievementJson
import de.elridor.networking.models.AchievementsJson
import de.elridor.networking.models.EditEmployeeProfileRequestJson
import de.elridor.networking.models.EditRelativeProfileRequestJson
import de.elridor.networking.models.EditResidentProfileRequestJson
import de.elridor.networking.models.EmployeeProfileJson
import de.elridor.networking.models.RelativeProfileJson
import de.elridor.networking.models.ResidentProfileJson
import de.elridor.networking.models.ResidentRequestJson
import de.elridor.networking.models.VoRelativeList
import de.elridor.networking.models.toNode
import app.timeline.EmployeeProfileMapper
import app.model.profile.EmployeeProfileItem
import app.model.profile.ProfileListItem
import app.model.profile.RelativeProfileItem
import profile.ProfileData
import app.feature.Relationship
import app.summary.ProfileListItem as ProfileSummary
import java.sql.Date
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ProfileMapperImpl : EmployeeProfileMapper {

    /**
     * Returns an empty string for null or unparsable input; otherwise rewrites year-month-day as
     * day, full standalone month name and year in the device locale, so "1950-03-07" becomes "07.
     * March 1950" under an English locale. Both formatters are built on each call, so none is
     * shared between threads. The parser is lenient by default, so month 13 rolls into the next
     * year instead of failing.
     */
    private fun formatBirthdate(birthdate: String?): String {
        if (birthdate == null) return ""

        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val newFormat = SimpleDateFormat("dd. LLLL yyyy", Locale.getDefault())
        return try {
            // Falls back to the epoch when the parser yields no date
            val date = dateFormat.parse(birthdate) ?: Date(0)
            newFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    private fun toAchievement(json: AchievementJson) = Achievement(
        json.count, json.id, json.month, json.type, json.userId, json.year
    )

    /**
     * A missing id becomes -1, missing names become empty strings and a missing isCallable becomes
     * false; the image URL, phone number and nodes stay null when absent.
     */
    override fun toProfileModel(item: EmployeeProfileJson) = EmployeeProfileItem(
        id = item.id ?: -1,
        firstName = item.firstName ?: "",
        lastName = item.lastName ?: "",
        imageUrl = item.profileImage?.preview?.url,
        phoneNumber = item.phoneNumber,
        nodes = item.nodes?.map { it.toNode() },
        isCallable = item.isCallable ?: false
    )

    /**
     * mapNotNull drops nodes that lack an id, whereas role ids are copied as they are.
     */
    override fun toEditRequest(
        userProfile: EmployeeProfileJson,
        firstName: String,
        lastName: String,
        middleName: String?
    ): EditEmployeeProfileRequestJson {
        // The names and the phone number change. Birthdate, nodes, roles and the approval flag are
        // resent from the current profile, with nodes and roles reduced to their ids.
        return EditEmployeeProfileRequestJson(
            firstName = firstName,
            lastName = lastName,
            phoneNumber = middleName,
            birthdate = userProfile.birthdate,
            nodeIds = userProfile.nodes?.mapNotNull { it.id },
            roleIds = userProfile.roles?.map { it.id },
            isStoryApprovalRequired = userProfile.isStoryApprovalRequired
        )
    }

    /**
     * The formatted birthdate goes to withNickname, and the unseen relative story count goes to
     * withAge, which receives null when counts or story is missing.
     */
    override fun toResidentModel(item: ResidentProfileJson): ProfileData {
        return ProfileData.Builder.create()
            .withUserId(item.id)
            .withFirstName(item.firstName)
            .withLastName(item.lastName)
            .withProfileImage(item.profileImage)
            .withNickname(formatBirthdate(item.birthdate))
            .withAddress(item.relationship)
            .withInterests(item.relatives
                ?.filter { !it.isDeleted }?.map {
                    // Deleted relatives have already been skipped; fullName!! throws a
                    // NullPointerException for any remaining relative without a full name, and a
                    // missing id becomes -1.
                    ProfileListItem(
                        it.id ?: -1L,
                        it.fullName!!,
                        it.profileImage?.preview?.url,
                        it.relationship,
                        phoneNumber = null,
                        inviteStatus = null
                    )
                })
            .withTags(item.nodes?.map { it.toNode() })
            .withAge(item.counts?.story?.unseenRelativeStories)
            .withVerified(item.isExcludedFromKitchen)
            .withBio(item.notes)
            .build()
    }

    /**
     * Unlike toResidentModel, deleted relatives are not filtered here. The relationship is read
     * from the first linked resident only and is null when that list is null or empty.
     */
    override fun toRelativeList(item: VoRelativeList) = item.relatives.map {
        ProfileListItem(
            it.id ?: -1L,
            it.fullName ?: "",
            it.profileImage?.preview?.url,
            it.residents?.firstOrNull()?.relationship,
            it.isCallable ?:false,
            it.phoneNumber,
            it.invitation?.status
        )
    }

    /**
     * Only the names are new. Nodes without an id are dropped, and the kitchen exclusion flag and
     * the notes are resent from the current profile.
     */
    override fun toResidentEditRequest(
        userProfile: ResidentProfileJson,
        firstName: String,
        lastName: String
    ) = EditResidentProfileRequestJson(
        firstName = firstName,
        lastName = lastName,
        nodeIds = userProfile.nodes?.mapNotNull { it.id },
        isExcludedFromKitchen = userProfile.isExcludedFromKitchen,
        notes = userProfile.notes
    )

    /**
     * The single relationship argument is applied to every linked resident: its enum name is sent,
     * or "RELATIVE" when it is null.
     */
    override fun toRelativeEditRequest(
        userProfile: RelativeProfileJson,
        firstName: String,
        lastName: String,
        middleName: String?,
        relationship: Relationship?
    ) = EditRelativeProfileRequestJson(
        firstName = firstName,
        lastName = lastName,
        roleIds = userProfile.roles?.map { it.id },
        phoneNumber = middleName,
        birthdate = userProfile.birthdate,
        residents = userProfile.residents?.map {
            // it.id!! throws if any linked resident lacks an id, so one such entry fails the whole
            // request.
            ResidentRequestJson(
                it.id!!,
                it.isLegalGuardian,
                relationship?.name ?: "RELATIVE"
            )
        }
    )

    /**
     * The relationship falls back to RELATIVE when there is no first resident. A null resident
     * list yields an empty list, and deleted residents are removed before mapping.
     */
    override fun toRelativeModel(item: RelativeProfileJson) = RelativeProfileItem(
        id = item.id ?: -1,
        firstName = item.firstName ?: "",
        lastName = item.lastName ?: "",
        imageUrl = item.profileImage?.preview?.url,
        relationship = item.residents?.firstOrNull()?.relationship ?: Relationship.RELATIVE,
        residents = item.residents?.filter { !it.isDeleted }?.map {
            // fullName!! throws for any remaining resident without a full name.
            ProfileListItem(
                it.id ?: -1L,
                it.fullName!!,
                it.profileImage?.preview?.url,
                phoneNumber = null,
                inviteStatus = null
            )
        } ?: emptyList(),
        phoneNumber = item.phoneNumber,
        isCallable = item.isCallable
    )

    /**
     * A null items list yields null rather than an empty list.
     */
    override fun toAchievements(achievements: AchievementsJson): List<Achievement>? =
        achievements.items?.map { toAchievement(it) }

    /**
     * A null first or last name throws. The birthdate is passed raw, not through formatBirthdate.
     */
    override fun toResidentSummary(item: ResidentProfileJson) = ProfileSummary(
        item.id ?: -1L,
        item.firstName!!,
        item.lastName!!,
        item.profileImage?.preview?.url,
        item.birthdate
    )

    /**
     * Same as the resident summary, plus the phone number.
     */
    override fun toEmployeeSummary(item: EmployeeProfileJson) = ProfileSummary(
        item.id ?: -1L,
        item.firstName!!,
        item.lastName!!,
        item.profileImage?.preview?.url,
        item.birthdate,
        item.phoneNumber
    )

    /**
     * Adds the phone number and the first resident's relationship, which is null when there are no
     * residents.
     */
    override fun toRelativeSummary(item: RelativeProfileJson) = ProfileSummary(
        item.id ?: -1L,
        item.firstName!!,
        item.lastName!!,
        item.profileImage?.preview?.url,
        item.birthdate,
        item.phoneNumber,
        item.residents?.firstOrNull()?.relationship
    )
}
