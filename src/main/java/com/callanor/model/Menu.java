/*
 * Describes one entry in a menu or list: a title plus an optional icon, description and navigation
 * target, along with disabled and selected flags. The icon can be a resource id, a Drawable or a
 * URL. Each constructor fills only its own subset, so unset fields keep Java defaults: image 0,
 * object references null, flags false. Only selected can change after construction, through
 * setSelected.
 */
package com.callanor.model;

import android.graphics.drawable.Drawable;

public class Menu {
    /**
     * Drawable resource id. It stays 0 when the entry was built with a Drawable, a URL or no icon
     * at all.
     */
    private int image;
    private Drawable imageDrawable;
    private String imageURL; // Used to load the Image from the URL.
    private String title;
    private String description;
    private boolean disabled; // Will be used to show the Greyed Out Menu.
    private boolean selected; // False by Default
    // Class to navigate to
    private Class classObject;
    /**
     * -1 means no position was given. Only the (title, Class, position) constructor replaces it.
     */
    private int selectedItemPosition = -1;

    public Menu() {
    }

    public Menu(int image, String title, Class classObject) {
        this.image = image;
        this.title = title;
        this.classObject = classObject;
    }

    public Menu(int image, String title, String description, Class classObject) {
        this.image = image;
        this.title = title;
        this.description = description;
        this.classObject = classObject;
    }

    public Menu(Drawable imageDrawable, String title) {
        this.imageDrawable = imageDrawable;
        this.title = title;
    }

    public Menu(Drawable imageDrawable, String title, boolean disabled) {
        this.imageDrawable = imageDrawable;
        this.title = title;
        this.disabled = disabled;
    }

    public Menu(String title, Class classObject) {
        this.title = title;
        this.classObject = classObject;
    }

    public Menu(String title, Class classObject, int selectedItemPosition) {
        this.title = title;
        this.classObject = classObject;
        this.selectedItemPosition = selectedItemPosition;
    }

    /**
     * Same two-String shape as the (title, imageURL, selected) constructor below, but here the
     * second string is the description.
     */
    public Menu(String title, String description, Class classObject) {
        this.title = title;
        this.description = description;
        this.classObject = classObject;
    }

    public Menu(Drawable imageDrawable, String title, String description, boolean disabled) {
        this.imageDrawable = imageDrawable;
        this.title = title;
        this.description = description;
        this.disabled = disabled;
    }

    /**
     * The only constructor that sets imageURL or selected. Its second String is the image URL, not
     * a description.
     */
    public Menu(String title, String imageURL, boolean selected) {
        this.title = title;
        this.imageURL = imageURL;
        this.selected = selected;
    }

    public int getImage() {
        return image;
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Class getClassObject() {
        return classObject;
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only mutator, so a list can toggle selection on an existing entry without rebuilding it.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
