/*
 * Stand-in for com.basgeekball:awesome-validation (utility.custom.CustomValidation), which no registry here serves.
 */
package com.basgeekball.awesomevalidation.utility.custom;

import com.basgeekball.awesomevalidation.ValidationHolder;

public interface CustomValidation {
    /** True when the rule passes. */
    boolean compare(ValidationHolder validationHolder);
}
