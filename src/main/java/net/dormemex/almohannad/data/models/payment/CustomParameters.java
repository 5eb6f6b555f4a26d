/*
 * Binds five upper- or mixed-case JSON keys to string fields through Gson's @SerializedName, with
 * getters and setters and no other behaviour.
 */
package net.dormemex.almohannad.data.models.payment;

import com.google.gson.annotations.SerializedName;

public class CustomParameters {

    /**
     * The field names only loosely follow the keys, so the annotation strings alone decide the
     * mapping; editing a string breaks that key, while renaming a field or accessor does not.
     */
    @SerializedName("CTPE_DESCRIPTOR_TEMPLATE")
    private String cTPEDESCRIPTORTEMPLATE;

    /**
     * The paymentstatus package has a class with the same name and keys, but it is a distinct
     * type, so values must be copied field by field between the two.
     */
    @SerializedName("SHOPPER_device")
    private String sHOPPERDevice;

    @SerializedName("SHOPPER_MSDKIntegrationType")
    private String sHOPPERMSDKIntegrationType;

    @SerializedName("SHOPPER_MSDKVersion")
    private String sHOPPERMSDKVersion;

    @SerializedName("SHOPPER_OS")
    private String sHOPPEROS;

    public String getCTPEDESCRIPTORTEMPLATE() {
        return cTPEDESCRIPTORTEMPLATE;
    }

    public void setCTPEDESCRIPTORTEMPLATE(String cTPEDESCRIPTORTEMPLATE) {
        this.cTPEDESCRIPTORTEMPLATE = cTPEDESCRIPTORTEMPLATE;
    }

    public String getSHOPPERDevice() {
        return sHOPPERDevice;
    }

    public void setSHOPPERDevice(String sHOPPERDevice) {
        this.sHOPPERDevice = sHOPPERDevice;
    }

    public String getSHOPPERMSDKIntegrationType() {
        return sHOPPERMSDKIntegrationType;
    }

    public void setSHOPPERMSDKIntegrationType(String sHOPPERMSDKIntegrationType) {
        this.sHOPPERMSDKIntegrationType = sHOPPERMSDKIntegrationType;
    }

    public String getSHOPPERMSDKVersion() {
        return sHOPPERMSDKVersion;
    }

    public void setSHOPPERMSDKVersion(String sHOPPERMSDKVersion) {
        this.sHOPPERMSDKVersion = sHOPPERMSDKVersion;
    }

    public String getSHOPPEROS() {
        return sHOPPEROS;
    }

    public void setSHOPPEROS(String sHOPPEROS) {
        this.sHOPPEROS = sHOPPEROS;
    }

}
