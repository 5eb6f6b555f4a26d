/*
 * Stand-in for com.basgeekball:awesome-validation (AwesomeValidation), which no registry here serves.
 * Written from the app's calls: regex, pattern, confirmation and custom rules, checked together by validate().
 */
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.widget.EditText;

import com.basgeekball.awesomevalidation.utility.custom.CustomErrorReset;
import com.basgeekball.awesomevalidation.utility.custom.CustomValidation;
import com.basgeekball.awesomevalidation.utility.custom.CustomValidationCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {
    private final List<ValidationHolder> holders = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(EditText editText, String regex, String errMsg) {
        addValidation(editText, Pattern.compile(regex), errMsg);
    }

    public void addValidation(EditText editText, Pattern pattern, String errMsg) {
        ValidationHolder holder = new ValidationHolder(editText, errMsg);
        holder.pattern = pattern;
        holders.add(holder);
    }

    public void addValidation(EditText confirmationEditText, EditText originalEditText, String errMsg) {
        ValidationHolder holder = new ValidationHolder(confirmationEditText, errMsg);
        holder.original = originalEditText;
        holders.add(holder);
    }

    public void addValidation(Activity activity, int viewId, CustomValidation customValidation,
                              CustomValidationCallback customValidationCallback,
                              CustomErrorReset customErrorReset, int errMsgId) {
        ValidationHolder holder = new ValidationHolder(activity.findViewById(viewId), activity.getString(errMsgId));
        holder.customValidation = customValidation;
        holder.customValidationCallback = customValidationCallback;
        holder.customErrorReset = customErrorReset;
        holders.add(holder);
    }

    /**
     * Checks every rule. Earlier errors are cleared first; each failing field then shows its message
     * (a custom rule runs its callback instead, and its reset when it passes). True when all pass.
     */
    public boolean validate() {
        for (ValidationHolder holder : holders) {
            if (!holder.isCustom()) {
                ((EditText) holder.view).setError(null);
            }
        }
        boolean valid = true;
        for (ValidationHolder holder : holders) {
            if (holder.isValid()) {
                if (holder.isCustom()) {
                    holder.customErrorReset.reset(holder);
                }
            } else {
                valid = false;
                if (holder.isCustom()) {
                    holder.customValidationCallback.execute(holder);
                } else {
                    ((EditText) holder.view).setError(holder.errMsg);
                }
            }
        }
        return valid;
    }
}
