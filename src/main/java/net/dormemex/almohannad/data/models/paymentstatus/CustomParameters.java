/*
 * Holds the same five keys as payment.CustomParameters but is a separate type in this package;
 * Gson fills it when Data reads the "customParameters" object, and the class only stores the
 * strings.
 */
package net.dormemex.almohannad.data.models.paymentstatus;

import com.google.gson.annotations.SerializedName;

public class CustomParameters {

    /**
     * The fields are declared in a different order from the other class, which does not matter
     * because Gson matches by annotation name, not position.
     */
    @SerializedName("SHOPPER_MSDKIntegrationType")
    private String sHOPPERMSDKIntegrationType;

    @SerializedName("SHOPPER_device")
    private String sHOPPERDevice;

    /**
     * Each value stays null when its key is absent from the response.
     */
    @SerializedName("CTPE_DESCRIPTOR_TEMPLATE")
    private String cTPEDESCRIPTORTEMPLATE;

    @SerializedName("SHOPPER_OS")
    private String sHOPPEROS;

    @SerializedName("SHOPPER_MSDKVersion")
    private String sHOPPERMSDKVersion;

    public void setSHOPPERMSDKIntegrationType(String sHOPPERMSDKIntegrationType) {
        this.sHOPPERMSDKIntegrationType = sHOPPERMSDKIntegrationType;
    }

    public String getSHOPPERMSDKIntegrationType() {
        return sHOPPERMSDKIntegrationType;
    }

    public void setSHOPPERDevice(String sHOPPERDevice) {
        this.sHOPPERDevice = sHOPPERDevice;
    }

    public String getSHOPPERDevice() {
        return sHOPPERDevice;
    }

    public void setCTPEDESCRIPTORTEMPLATE(String cTPEDESCRIPTORTEMPLATE) {
        this.cTPEDESCRIPTORTEMPLATE = cTPEDESCRIPTORTEMPLATE;
    }

    public String getCTPEDESCRIPTORTEMPLATE() {
        return cTPEDESCRIPTORTEMPLATE;
    }

    public void setSHOPPEROS(String sHOPPEROS) {
        this.sHOPPEROS = sHOPPEROS;
    }

    public String getSHOPPEROS() {
        return sHOPPEROS;
    }

    public void setSHOPPERMSDKVersion(String sHOPPERMSDKVersion) {
        this.sHOPPERMSDKVersion = sHOPPERMSDKVersion;
    }

    public String getSHOPPERMSDKVersion() {
        return sHOPPERMSDKVersion;
    }
}
