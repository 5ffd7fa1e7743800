/*
 * Holds one PICTURE_BEAN row: an auto-assigned id, a num text that the table keeps unique, an
 * image path and a title. Any of the three text fields may be null, and the DAO then leaves its
 * column NULL.
 */
package com.brabevel.diary.Bean;

/**
 * PictureBean实体类
 */
public class PictureBean {
    /**
     * Null before insert; the DAO writes the assigned row id into it afterward.
     */
    public Long id;
    public String num;
    public String imgPath;
    public String title;

    public PictureBean(Long id, String num, String imgPath, String title) {
        this.id = id;
        this.num = num;
        this.imgPath = imgPath;
        this.title = title;
    }

    public PictureBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNum() {
        return this.num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getImgPath() {
        return this.imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
