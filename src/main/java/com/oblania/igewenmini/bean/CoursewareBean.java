/*
 * Serializable, read-only holder for one saved courseware with getters only; getImagePath may be
 * null, which CoursewareDataAdapter treats as zero pages.
 */
package com.oblania.igewenmini.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 本地保存的课件: 保存时间, 课件 id, 名称, 每页图片地址
 */
public class CoursewareBean implements Serializable {
    private String time;
    private String id;
    private String name;
    private List<String> imagePath;

    public String getTime() {
        return time;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getImagePath() {
        return imagePath;
    }
}
