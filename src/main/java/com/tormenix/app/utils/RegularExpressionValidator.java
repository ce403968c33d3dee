/*
 * Input checks by regular expression.
 */
package com.tormenix.app.utils;

public class RegularExpressionValidator {

    /**
     * 密码: 8-20 letters and digits, with at least one of each.
     */
    public static boolean password(String password) {
        return password.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,20}$");
    }
}
