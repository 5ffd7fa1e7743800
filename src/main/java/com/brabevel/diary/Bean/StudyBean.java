/*
 * Plain holder for one diary entry, where object is its text and time its timestamp string;
 * DiaryFragment creates new entries with a null id and sorts loaded ones by id, newest first.
 */
package com.brabevel.diary.Bean;

/**
 * StudyBean实体类
 */
public class StudyBean {
    public Long id;
    public String object;
    public String time;

    public StudyBean(Long id, String object, String time) {
        this.id = id;
        this.object = object;
        this.time = time;
    }

    public StudyBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getObject() {
        return this.object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
