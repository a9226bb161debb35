/*
 * Declares no fields, so any JSON parsed into it keeps no data.
 */
package com.melletra.mobile.android_api.model.QA;

@SuppressWarnings("unused")
public class ShippingSubmitResult {
}
