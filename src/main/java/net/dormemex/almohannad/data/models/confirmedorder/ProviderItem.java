/*
 * Carries six string fields that Gson reads from a provider JSON object, each bound to its key by
 * @SerializedName; the class only stores and returns them.
 */
package net.dormemex.almohannad.data.models.confirmedorder;

import com.google.gson.annotations.SerializedName;

public class ProviderItem {

    /**
     * "image" and "image_url" are kept as separate strings; nothing here derives one from the
     * other, so each is null unless its own key is present.
     */
    @SerializedName("image")
    private String image;

    /**
     * The start and end recharge code values are plain strings, and no check ties them to each
     * other or to any format.
     */
    @SerializedName("end_recharge_code")
    private String endRechargeCode;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("start_recharge_code")
    private String startRechargeCode;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setEndRechargeCode(String endRechargeCode) {
        this.endRechargeCode = endRechargeCode;
    }

    public String getEndRechargeCode() {
        return endRechargeCode;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setStartRechargeCode(String startRechargeCode) {
        this.startRechargeCode = startRechargeCode;
    }

    public String getStartRechargeCode() {
        return startRechargeCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
