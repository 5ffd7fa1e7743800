/*
 * Plain entity for one remembered-item detail row: a nullable Long id that greenDAO assigns after
 * insert, plus time, title, day and detail strings. RememberDetailBeanDao builds it with the
 * five-argument constructor in that order and writes it back through the getters.
 */
package com.brabevel.diary.Bean;

/**
 * RememberDetailBean实体类
 */
public class RememberDetailBean {
    /**
     * Null until stored; the DAO leaves it unbound, so SQLite picks the key.
     */
    public Long id;
    /**
     * Stored in the TIME column, which the table declares unique, so no two detail rows share a
     * time.
     */
    public String time;
    public String title;
    public String day;
    public String detail;

    public RememberDetailBean(Long id, String time, String title, String day, String detail) {
        this.id = id;
        this.time = time;
        this.title = title;
        this.day = day;
        this.detail = detail;
    }

    public RememberDetailBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDay() {
        return this.day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
