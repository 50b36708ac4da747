/*
 * View contract for an employee profile screen. It shows profile data, achievements and posts,
 * opens video calls, and loads or refreshes pages of posts.
 */
package app.employee;

import ui.base.BaseView;

import app.model.profile.EmployeeProfileItem;
import de.elridor.networking.models.Achievement;

import videoroom.VideoRoom;

import java.util.List;

public interface EmployeePostsView extends BaseView {
    void showEmployee(EmployeeProfileItem employee);

    void showAchievements(List<Achievement> achievements);

    void openVideoCall(VideoRoom videoRoom);

    void showPosts();

    void setLoading(boolean loading);

    void loadPosts(Integer page);

    void refreshPosts(Integer updatedPosition);

    abstract class RefreshDefaults {
        /**
         * This is a default-argument helper. If bit 0 of mask is set, page counts as omitted and
         * loadPosts gets null, so mask 1 passes null and mask 0 passes page. A non-null marker
         * throws instead.
         */
        public static Object refreshEmployeePosts(EmployeePostsView self, Integer page, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshEmployeePosts");
            } else {
                self.loadPosts((mask & 1) != 0 ? null : page);
                return null;
            }
        }
    }
}
