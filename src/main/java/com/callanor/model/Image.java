/*
 * Describes an image entry read from JSON (id, image, images, displayName and url) and adds two
 * local fields: a drawable resource id and an add flag. The copy constructor turns nulls into
 * empty strings or 0, resets drawable and add, and fills a missing url or image from the other
 * fields.
 */
package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {
    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("images")
    private String images;

    @Expose
    @SerializedName("displayName")
    private String displayName;

    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Every constructor leaves it null; only setDrawable gives it a value.
     */
    private Integer drawable;

    /**
     * Only the boolean constructor and setAdd can set it true; the copy constructor always resets
     * it to false.
     */
    private boolean add;

    public Image() {
        this.id = 0L;
        this.image = "";
        this.images = "";
        this.displayName = "";
        this.url = "";
        this.drawable = null;
        this.add = false;
    }

    public Image(long id) {
        this.id = id;
        this.image = "";
        this.images = "";
        this.displayName = "";
        this.url = "";
        this.drawable = null;
        this.add = false;
    }

    public Image(boolean add) {
        this.id = 0L;
        this.image = "";
        this.images = "";
        this.displayName = "";
        this.url = "";
        this.drawable = null;
        this.add = add;
    }

    public Image(Image image) {
        this.id = image.id == null ? 0 : image.id;
        this.images = image.images == null ? "" : image.images;
        this.image = image.image == null ? "" : image.image;
        this.displayName = image.displayName == null ? "" : image.displayName;
        // The url fallback reads this.image before the images fallback below runs. With image
        // null, images "x" and url null, url becomes "" while image ends up "x".
        this.url = image.url == null ? this.image : image.url;
        this.drawable = null;
        this.add = false;

        // Fall back to the "images" value when no image is set
        if (this.image.length() == 0) {
            this.image = this.images;
        }
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isAdd() {
        return this.add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public Integer getDrawable() {
        return this.drawable;
    }

    public void setDrawable(Integer drawable) {
        this.drawable = drawable;
    }
}
