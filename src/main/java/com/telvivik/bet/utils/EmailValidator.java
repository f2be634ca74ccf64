/*
 * Tells whether the whole string matches Android's standard email address pattern; a match inside
 * longer text does not count.
 */
package com.telvivik.bet.utils;

import android.util.Patterns;

public class EmailValidator {

    public boolean isValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
