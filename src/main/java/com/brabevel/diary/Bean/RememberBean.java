/*
 * Plain entity for one remembered item: a nullable Long id set by greenDAO after insert, plus
 * title, day and detail strings. RememberBeanDao builds it with the four-argument constructor and
 * writes it through the getters, in that field order.
 */
package com.brabevel.diary.Bean;

/**
 * RememberBean实体类
 */
public class RememberBean {
    /**
     * Null until the row is stored; RememberBeanDao then fills it with the new row id.
     */
    public Long id;
    public String title;
    public String day;
    public String detail;

    public RememberBean(Long id, String title, String day, String detail) {
        this.id = id;
        this.title = title;
        this.day = day;
        this.detail = detail;
    }

    public RememberBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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
