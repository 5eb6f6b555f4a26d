/*
 * Stand-in for com.basgeekball:awesome-validation (utility.custom.CustomValidationCallback), which no registry here serves.
 */
package com.basgeekball.awesomevalidation.utility.custom;

import com.basgeekball.awesomevalidation.ValidationHolder;

public interface CustomValidationCallback {
    /** Called by validate() when the custom rule fails. */
    void execute(ValidationHolder validationHolder);
}
