/*
 * Stand-in for com.basgeekball:awesome-validation (utility.custom.CustomErrorReset), which no registry here serves.
 */
package com.basgeekball.awesomevalidation.utility.custom;

import com.basgeekball.awesomevalidation.ValidationHolder;

public interface CustomErrorReset {
    /** Called by validate() when the custom rule passes. */
    void reset(ValidationHolder validationHolder);
}
