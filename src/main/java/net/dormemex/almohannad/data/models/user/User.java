/*
 * Gson model of a user: name, email, phone, address, city, zone, country and kind, all strings.
 * Unlike the read-only models, it has a setter for every field, so a User can be changed after
 * parsing. Each getter and setter reads or writes its field directly, with no checks.
 */
package net.dormemex.almohannad.data.models.user;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("address")
    private String address;
    /**
     * city, zone and country are plain strings here, while the locale models give each its own
     * type.
     */
    @SerializedName("city")
    private String city;
    @SerializedName("zone")
    private String zone;
    @SerializedName("country")
    private String country;
    @SerializedName("kind")
    private String kind;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }
}
