/*
 * Plain holder pairing a line value with its message, both strings.
 */
package com.renvorio.android.enterprise.common.models;

public class HttpSCMFieldFormater {
    public String line;
    public String message;
}
