/*
 * Holds one shared string constant, exposed to the rest of the package.
 */
package com.cyretia.zhaoshang.avtivity;

public class AppConstants {
    public static final String TOKEN_KEY = "5LIT5ZU95BIC5Y6";
}
