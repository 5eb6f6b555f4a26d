/*
 * Stand-in for com.basgeekball:awesome-validation (ValidationStyle), which no registry here serves.
 * Written from the app's calls; BASIC is the only style the app uses.
 */
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC
}
