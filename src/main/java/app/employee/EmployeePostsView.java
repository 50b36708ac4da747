package app.employee;

import ui.base.BaseView;

import app.model.profile.EmployeeProfileItem;

import videoroom.VideoRoom;

import java.util.List;

public interface EmployeePostsView extends BaseView {
    void showEmployee(EmployeeProfileItem employee);

    void showPosts(List posts);

    void showPost(VideoRoom post);

    void onRetry();

    void setLoading(boolean loading);

    Object loadPosts(Integer page);

    abstract class RefreshDefaults {
        /**
         * Supplies the default for page. When bit 0 of mask is set, null is passed instead, so
         * mask 1 gives loadPosts(null). Any non-null marker is rejected with an exception.
         */
        public static Object refreshEmployeePosts(EmployeePostsView self, Integer page, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshEmployeePosts");
            } else {
                return self.loadPosts((mask & 1) != 0 ? null : page);
            }
        }
    }
}
