/*
 * Error body model. Requests.parseError reads it from a response, or builds one holding a single
 * fixed message.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorModel {

    @SerializedName("error")
    private List<String> error;

    public List<String> getError() {
        return error;
    }

    public void setError(List<String> error) {
        this.error = error;
    }
}
