/*
 * Callbacks the delete-confirmation dialog makes on confirm or cancel.
 */
package com.oblania.igewenmini.ui.courseware;

public interface ICourseware {
    void delCoursewareOk();
    void delCoursewareCancel();
}
