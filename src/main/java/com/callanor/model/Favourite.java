/*
 * Models a station's favourite state under a category, and the categories themselves. Favourite
 * has public fields and takes the current user's uuid when it is created. Category maps only id
 * and name through Gson; uuid, orgId, count and selected are local state. Its copy constructor
 * takes uuid and orgId fresh from the current user and config rather than copying them.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Favourite {
    /**
     * This initializer runs for every constructor, so the uuid is read from User.getUuid() at
     * construction time.
     */
    public String uuid = User.getUuid();
    public long stationId;
    public long categoryId;
    public boolean favourite;

    public Favourite() {
        this.stationId = 0;
        this.categoryId = 0;
        this.favourite = false;
    }

    /**
     * New favourites start unmarked; the three-argument form sets the flag directly.
     */
    public Favourite(long stationId, long categoryId) {
        this.stationId = stationId;
        this.categoryId = categoryId;
        this.favourite = false;
    }

    public Favourite(long stationId, long categoryId, boolean favourite) {
        this.stationId = stationId;
        this.categoryId = categoryId;
        this.favourite = favourite;
    }

    public long getStationId() {
        return this.stationId;
    }

    public long getCategoryId() {
        return this.categoryId;
    }

    public boolean isFavourite() {
        return this.favourite;
    }

    public static class Category {
        @Expose
        @SerializedName("id")
        private Long id;

        @Expose
        @SerializedName("name")
        private String name;

        private String uuid;
        private int orgId;
        private Integer count;
        private Boolean selected;

        public Category() {
            this.id = 0L;
            this.name = "";
            this.uuid = User.getUuid();
            this.orgId = AppConfig.ORG_ID;
            this.count = 0;
            this.selected = false;
        }

        public Category(long id, String name, boolean selected) {
            this.id = id;
            this.name = name;
            this.uuid = User.getUuid();
            this.orgId = AppConfig.ORG_ID;
            this.count = 0;
            this.selected = selected;
        }

        /**
         * Normalises a Gson-built category, turning a null id, name, selected or count into 0, "",
         * false or 0.
         */
        public Category(Category category) {
            this.id = category.id == null ? 0 : category.id;
            this.name = category.name == null ? "" : category.name;
            this.selected = category.selected == null ? false : category.selected;
            this.count = category.count == null ? 0 : category.count;
            this.uuid = User.getUuid();
            this.orgId = AppConfig.ORG_ID;
        }

        public Long getId() {
            return this.id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Boolean getSelected() {
            return this.selected;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        /**
         * Sort key that puts selected categories first under an ascending sort: selected gives 0
         * and unselected gives 1. It unboxes selected, so the value must be non-null, which each
         * constructor provides.
         */
        public int sortBySelection() {
            return this.selected ? 0 : 1;
        }
    }
}
