/*
 * Holds the fields Gson fills from an update-check JSON object, one field per key named in its
 * @SerializedName annotation, with plain getters and setters and no logic or validation.
 */
package net.dormemex.almohannad.data.models.checkUpdate;

import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * The three flags are boxed Boolean, so a key missing from the JSON leaves null, and unboxing
     * that into a boolean throws NullPointerException; check for null first.
     */
    @SerializedName("must_update")
    private Boolean mustUpdate;
    @SerializedName("must_update_android")
    private Boolean mustUpdateAndroid;
    @SerializedName("must_update_ios")
    private Boolean mustUpdateIos;
    /**
     * Versions stay strings exactly as received; nothing here parses or compares them.
     */
    @SerializedName("version_android")
    private String versionAndroid;
    @SerializedName("version_ios")
    private String versionIos;

    public Boolean getMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(Boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public Boolean getMustUpdateAndroid() {
        return mustUpdateAndroid;
    }

    public void setMustUpdateAndroid(Boolean mustUpdateAndroid) {
        this.mustUpdateAndroid = mustUpdateAndroid;
    }

    public Boolean getMustUpdateIos() {
        return mustUpdateIos;
    }

    public void setMustUpdateIos(Boolean mustUpdateIos) {
        this.mustUpdateIos = mustUpdateIos;
    }

    public String getVersionAndroid() {
        return versionAndroid;
    }

    public void setVersionAndroid(String versionAndroid) {
        this.versionAndroid = versionAndroid;
    }

    public String getVersionIos() {
        return versionIos;
    }

    public void setVersionIos(String versionIos) {
        this.versionIos = versionIos;
    }

}
