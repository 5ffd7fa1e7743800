/*
 * Holds one LOCK_BEAN row: an auto-assigned id and the secret text, which may be null.
 */
package com.brabevel.diary.Bean;

/**
 * LockBean实体类
 */
public class LockBean {
    /**
     * Null until insert; the DAO then fills in the new row id.
     */
    public Long id;
    public String secret;

    public LockBean(Long id, String secret) {
        this.id = id;
        this.secret = secret;
    }

    public LockBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSecret() {
        return this.secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
