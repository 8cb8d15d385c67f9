/*
 * Callbacks through which TeacherPresenter reports the teacher-list result to its view.
 */
package com.oblania.igewenmini.ui.teacher;

import com.oblania.igewenmini.bean.TeacherBean;

public interface ITeacher
{
    void getTeacherDataResponse(TeacherBean teacherBean);

    void getTeacherDataFailure();

}
