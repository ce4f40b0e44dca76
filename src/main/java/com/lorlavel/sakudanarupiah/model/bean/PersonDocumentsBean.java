/*
 * Plain holder for one tile's state, changed through setters while the tile is in use.
 */
package com.lorlavel.sakudanarupiah.model.bean;

/**
 * One document tile of the customer service page: its title and placeholder image, and either a
 * local image path (type 0) or the url of an earlier upload (any other type).
 */
public class PersonDocumentsBean {
    private String title;
    private int imgID;
    /**
     * Example: type 0 means bitmap holds the local path to show; type 1 means imgUrl holds the
     * picture instead.
     */
    private int type;
    private String bitmap;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgID() {
        return imgID;
    }

    public void setImgID(int imgID) {
        this.imgID = imgID;
    }

    /**
     * Replaces the image the tile shows while it has no picture of its own, such as the failure
     * image after an upload has failed.
     */
    public void setDefaultImg(int defaultImg) {
        // Writes the same field as setImgID, so whichever of the two is called last decides the
        // image.
        this.imgID = defaultImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The local path of the picked image, decoded when the tile is bound.
     */
    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
