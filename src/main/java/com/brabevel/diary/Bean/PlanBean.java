/*
 * Plain entity holding one plan row: a nullable Long id that greenDAO fills in after insert, plus
 * the savetime, day, detail and important strings. PlanBeanDao builds it through the five-argument
 * constructor and writes it through the getters, in the order id, savetime, day, detail,
 * important.
 */
package com.brabevel.diary.Bean;

/**
 * PlanBean实体类
 */
public class PlanBean {
    /**
     * A null id means the plan is not yet stored; PlanBeanDao binds nothing for it, so SQLite
     * assigns the key.
     */
    public Long id;
    public String savetime;
    public String day;
    public String detail;
    public String important;

    public PlanBean(Long id, String savetime, String day, String detail, String important) {
        this.id = id;
        this.savetime = savetime;
        this.day = day;
        this.detail = detail;
        this.important = important;
    }

    public PlanBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSavetime() {
        return this.savetime;
    }

    public void setSavetime(String savetime) {
        this.savetime = savetime;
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

    public String getImportant() {
        return this.important;
    }

    public void setImportant(String important) {
        this.important = important;
    }
}
