// Stand-in for the maker's image SDK: replaces ImageBean (one picked picture's path).
package com.brabevel.imgsdklibrary.data;

public class ImageBean {
    private final String imagePath;

    public ImageBean(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
