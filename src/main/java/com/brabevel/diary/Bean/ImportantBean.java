/*
 * Holds one row of IMPORTANT_BEAN: an auto-assigned id, a savetime text that the table keeps
 * unique, and an important flag stored as 0 or 1.
 */
package com.brabevel.diary.Bean;

/**
 * ImportantBean实体类
 */
public class ImportantBean {
    /**
     * Null until the row is inserted; the DAO then writes the new row id back into it.
     */
    public Long id;
    public String savetime;
    public boolean important;

    public ImportantBean(Long id, String savetime, boolean important) {
        this.id = id;
        this.savetime = savetime;
        this.important = important;
    }

    public ImportantBean() {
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

    public boolean getImportant() {
        return this.important;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }
}
