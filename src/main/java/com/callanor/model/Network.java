/*
 * Models a network organisation parsed from JSON through Gson, with the key orgName mapped to
 * name. It adds a local Bitmap and a drawable resource id that carry no Gson annotations. The copy
 * constructor turns a parsed instance into one without nulls and derives resource from it. The
 * no-argument constructor leaves resource at 0. The getters for id, name and logo map null to 0 or
 * empty, covering values later set to null through setters.
 */
package com.callanor.model;

import android.graphics.Bitmap;

import com.callanor.utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Network {
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("orgName")
    private String name;
    @Expose
    @SerializedName("logo")
    private String logo;

    private Bitmap bitmap;
    private int resource = 0;

    public Network() {
        id = 0L;
        uid = "";
        name = "";
        logo = "";
        bitmap = null;
        resource = 0;
    }

    public Network(Network network) {
        // Each field falls back to 0 or an empty string when the parsed source left it null.
        id = network.id == null ? 0L : network.id;
        uid = network.uid == null ? "" : network.uid;
        name = network.name == null ? "" : network.name;
        logo = network.logo == null ? "" : network.logo;
        bitmap = network.bitmap == null ? null : network.bitmap;
        // resource is computed from id, uid and name after their defaults are applied, so a null
        // in the source never reaches networkResource. It is not recomputed when setters later
        // change those fields.
        resource = Utils.networkResource(id, uid, name); // depends on Network Info
    }

    public Long getId() {
        return id == null ? 0L : id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Unlike getId, getName and getLogo, this returns null as stored if setUid(null) was called.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getResource() {
        return resource;
    }
}
