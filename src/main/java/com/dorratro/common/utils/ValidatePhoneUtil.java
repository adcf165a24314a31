package com.dorratro.common.utils;

public class ValidatePhoneUtil {

    /** A mainland mobile number: 11 digits, starting with 1. */
    public static boolean validateMobileNumber(String mobile) {
        return mobile.matches("1[0-9]{10}");
    }
}
