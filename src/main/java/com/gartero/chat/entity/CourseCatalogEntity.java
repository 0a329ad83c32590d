/*
 * A named section of a course catalog that owns a list of CourseCatalogChildEntity entries; the
 * list stays null until setCourseChaptersList runs, and the getter returns that same list rather
 * than a copy.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

public class CourseCatalogEntity implements Serializable {
    private String name;
    private List<CourseCatalogChildEntity> courseChaptersList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CourseCatalogChildEntity> getCourseChaptersList() {
        return courseChaptersList;
    }

    public void setCourseChaptersList(List<CourseCatalogChildEntity> courseChaptersList) {
        this.courseChaptersList = courseChaptersList;
    }
}
