/*
 * Registration request body. It is filled only through setters and written by Gson under the keys
 * shown, and it has no getters. Unset fields stay null, and Gson's default settings leave null
 * fields out of the output.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

public class RegisterModel {

    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;
    /**
     * rePasswprd is written under the key password_confirmation, next to password.
     */
    @SerializedName("password_confirmation")
    private String rePasswprd;
    @SerializedName("phone")
    private String phone;
    @SerializedName("address")
    private String address;
    /**
     * zone, kind, city and country are plain strings, so whatever text or id the caller sets is
     * sent unchanged.
     */
    @SerializedName("zone")
    private String zone;
    @SerializedName("kind")
    private String kind;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRePasswprd(String rePasswprd) {
        this.rePasswprd = rePasswprd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
