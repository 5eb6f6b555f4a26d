/*
 * Gson model of the start_color and end_color values, each kept as text and null when absent.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

public class Color {

    @SerializedName("start_color")
    private String startColor;
    @SerializedName("end_color")
    private String endColor;

    public String getStartColor() {
        return startColor;
    }

    public String getEndColor() {
        return endColor;
    }
}
