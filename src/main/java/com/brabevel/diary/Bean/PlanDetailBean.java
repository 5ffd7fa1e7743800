/*
 * Plain entity for one plan detail row: a nullable Long id filled in by greenDAO after insert, a
 * savetime string and a detail string, in the order PlanDetailBeanDao reads and binds them.
 */
package com.brabevel.diary.Bean;

/**
 * PlanDetailBean实体类
 */
public class PlanDetailBean {
    /**
     * Null until stored; PlanDetailBeanDao leaves it unbound, so SQLite picks the key.
     */
    public Long id;
    public String savetime;
    public String detail;

    public PlanDetailBean(Long id, String savetime, String detail) {
        this.id = id;
        this.savetime = savetime;
        this.detail = detail;
    }

    public PlanDetailBean() {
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

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
