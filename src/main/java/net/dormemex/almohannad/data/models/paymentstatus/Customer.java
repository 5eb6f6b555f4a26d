/*
 * Holds customer fields from a payment-status response, all strings bound by @SerializedName; Data
 * in this package reaches it through its customer field.
 */
package net.dormemex.almohannad.data.models.paymentstatus;

import com.google.gson.annotations.SerializedName;

public class Customer {

    @SerializedName("surname")
    private String surname;

    @SerializedName("givenName")
    private String givenName;

    /**
     * ip and ipCountry are stored as given, with no parsing or validation of the address or the
     * country text.
     */
    @SerializedName("ip")
    private String ip;

    @SerializedName("ipCountry")
    private String ipCountry;

    /**
     * No setter checks its argument, so null or empty strings are accepted.
     */
    @SerializedName("email")
    private String email;

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getSurname() {
        return surname;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public void setIpCountry(String ipCountry) {
        this.ipCountry = ipCountry;
    }

    public String getIpCountry() {
        return ipCountry;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
