/*
 * Holds three pairs of tax values, each a percentage and an amount (cgst, sgst and cess), which
 * Gson reads from the keys named in the annotations. Both constructors leave every field at 0
 * rather than null, with the copy constructor converting nulls from a Gson result. The setters
 * accept any value, including null, and the getters return fields as stored.
 */
package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GST {
    @Expose
    @SerializedName("cgstPercentage")
    private Double cgstPercentage;

    @Expose
    @SerializedName("cgst")
    private Double cgst;

    @Expose
    @SerializedName("sgstPercentage")
    private Double sgstPercentage;

    @Expose
    @SerializedName("sgst")
    private Double sgst;

    @Expose
    @SerializedName("cessPercentage")
    private Double cessPercentage;

    @Expose
    @SerializedName("cess")
    private Double cess;

    public GST() {
        this.cgstPercentage = 0d;
        this.cgst = 0d;
        this.sgstPercentage = 0d;
        this.sgst = 0d;
        this.cessPercentage = 0d;
        this.cess = 0d;
    }

    /**
     * Normalises a partly filled object: JSON carrying only cgst 9.0, for example, gives cgst 9.0
     * and 0 in every other field.
     */
    public GST(GST card) {
        this.cgstPercentage = card.cgstPercentage == null ? 0d : card.cgstPercentage;
        this.cgst = card.cgst == null ? 0d : card.cgst;
        this.sgstPercentage = card.sgstPercentage == null ? 0d : card.sgstPercentage;
        this.sgst = card.sgst == null ? 0d : card.sgst;
        this.cessPercentage = card.cessPercentage == null ? 0d : card.cessPercentage;
        this.cess = card.cess == null ? 0d : card.cess;
    }

    public Double getCgstPercentage() {
        return cgstPercentage;
    }

    public void setCgstPercentage(Double cgstPercentage) {
        this.cgstPercentage = cgstPercentage;
    }

    public Double getCgst() {
        return cgst;
    }

    public void setCgst(Double cgst) {
        this.cgst = cgst;
    }

    public Double getSgstPercentage() {
        return sgstPercentage;
    }

    public void setSgstPercentage(Double sgstPercentage) {
        this.sgstPercentage = sgstPercentage;
    }

    public Double getSgst() {
        return sgst;
    }

    public void setSgst(Double sgst) {
        this.sgst = sgst;
    }

    public Double getCessPercentage() {
        return cessPercentage;
    }

    public void setCessPercentage(Double cessPercentage) {
        this.cessPercentage = cessPercentage;
    }

    public Double getCess() {
        return cess;
    }

    public void setCess(Double cess) {
        this.cess = cess;
    }
}
