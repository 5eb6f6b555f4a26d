/*
 * Password-change request body. It is filled only through setters and written by Gson under
 * old_password, password and password_confirmation, and it has no getters. Unset fields stay null,
 * and Gson's default settings leave null fields out of the JSON.
 */
package net.dormemex.almohannad.data.models;

import com.google.gson.annotations.SerializedName;

public class ChangePassword {

    @SerializedName("old_password")
    private String oldPassword;
    @SerializedName("password")
    private String password;
    @SerializedName("password_confirmation")
    private String passwordConfirmation;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordConfirmation(String passwordConfirmation) {
        this.passwordConfirmation = passwordConfirmation;
    }
}
