/*
 * Gson model of contact details: phone and WhatsApp numbers, an address and a map address, an
 * email, and the instagram, facebook, twitter and snapchat values. Each value is a string read
 * from its snake_case key.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

public class ContactInfo {

    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("address")
    private String address;
    @SerializedName("address_map")
    private String addressMap;
    @SerializedName("email")
    private String email;
    @SerializedName("instagram")
    private String instagram;
    @SerializedName("facebook")
    private String facebook;
    @SerializedName("twitter")
    private String twitter;
    @SerializedName("snapchat")
    private String snapchat;
    /**
     * whatsapp_number is read apart from phone_number. Either one is null when its key is absent,
     * and neither falls back to the other.
     */
    @SerializedName("whatsapp_number")
    private String whatsappNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressMap() {
        return addressMap;
    }

    public String getEmail() {
        return email;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getSnapchat() {
        return snapchat;
    }

    public String getWhatsappNumber() {
        return whatsappNumber;
    }
}
