/*
 * Mapping contract between the profile API models and the app's profile items for three account
 * kinds: employee, resident and relative. For each kind it gives a full model, a ProfileListItem
 * summary and an edit request. The edit request combines the fetched JSON with the values the user
 * can change. It also maps achievements and a list of relatives. Implementations are free to
 * decide how missing JSON fields are handled.
 */
package app.timeline;

import de.elridor.networking.models.AchievementsJson;
import de.elridor.networking.models.EditEmployeeProfileRequestJson;
import de.elridor.networking.models.EditRelativeProfileRequestJson;
import de.elridor.networking.models.EditResidentProfileRequestJson;
import de.elridor.networking.models.EmployeeProfileJson;
import de.elridor.networking.models.RelativeProfileJson;
import de.elridor.networking.models.ResidentProfileJson;
import de.elridor.networking.models.VoRelativeList;

import app.feature.Relationship;
import app.model.profile.EmployeeProfileItem;
import app.model.profile.RelativeProfileItem;
import profile.ProfileData;
import app.summary.ProfileListItem;

import java.util.List;

/**
 * Converts profile API models to corresponding domain models
 * and builds the edit requests for the profile API.
 */
public interface EmployeeProfileMapper {
    EmployeeProfileItem toProfileModel(EmployeeProfileJson model);

    /**
     * This takes the fetched profile plus the edited first name, last name and email. The resident
     * and relative edit methods follow the same pattern with their own editable fields.
     */
    EditEmployeeProfileRequestJson toEditRequest(EmployeeProfileJson model, String firstName, String lastName, String profileEmail);

    ProfileData toResidentModel(ResidentProfileJson model);

    /**
     * It returns the networking Achievement type, the same one that
     * EmployeePostsView.showAchievements accepts.
     */
    List<de.elridor.networking.models.Achievement> toAchievements(AchievementsJson model);

    /**
     * It returns app.model.profile.ProfileListItem, which is a different type from the
     * app.summary.ProfileListItem returned by the summary methods below.
     */
    List<app.model.profile.ProfileListItem> toRelativeList(VoRelativeList relatives);

    EditResidentProfileRequestJson toResidentEditRequest(ResidentProfileJson model, String nickname, String unitName);

    EditRelativeProfileRequestJson toRelativeEditRequest(RelativeProfileJson model,
                                                         String firstName,
                                                         String lastName,
                                                         String profileEmail,
                                                         Relationship relationship);

    ProfileListItem toResidentSummary(ResidentProfileJson model);

    ProfileListItem toEmployeeSummary(EmployeeProfileJson model);

    ProfileListItem toRelativeSummary(RelativeProfileJson model);

    RelativeProfileItem toRelativeModel(RelativeProfileJson model);

}
