/*
 * Stand-in for com.basgeekball:awesome-validation (ValidationHolder), which no registry here serves.
 * One rule added to AwesomeValidation. The app's custom callbacks receive it but call nothing on it.
 */
package com.basgeekball.awesomevalidation;

import android.view.View;
import android.widget.EditText;

import com.basgeekball.awesomevalidation.utility.custom.CustomErrorReset;
import com.basgeekball.awesomevalidation.utility.custom.CustomValidation;
import com.basgeekball.awesomevalidation.utility.custom.CustomValidationCallback;

import java.util.regex.Pattern;

public class ValidationHolder {
    final View view;
    final String errMsg;
    Pattern pattern;
    EditText original;
    CustomValidation customValidation;
    CustomValidationCallback customValidationCallback;
    CustomErrorReset customErrorReset;

    ValidationHolder(View view, String errMsg) {
        this.view = view;
        this.errMsg = errMsg;
    }

    boolean isCustom() {
        return customValidation != null;
    }

    /** Regex rules need the whole text to match; a confirmation must equal the original's text. */
    boolean isValid() {
        if (isCustom()) {
            return customValidation.compare(this);
        }
        String text = ((EditText) view).getText().toString();
        if (original != null) {
            return text.equals(original.getText().toString());
        }
        return pattern.matcher(text).matches();
    }
}
