/*
 * Collects named request bodies for a multipart upload in one map keyed by part name. Scalars
 * become text/plain bodies of their string form, and arrays expand into indexed keys such as
 * key[0] and key[1]. Points become alternating x and y entries, and byte arrays become bodies with
 * a given or JPEG content type. Each add returns what the map held before under the key, so the
 * array and map forms stop at the first replaced key. build hands back the live map, so adds made
 * after it still show up.
 */
package com.melletra.mobile.android_sdk.network;

import com.melletra.mobile.android_sdk.core.FPoint;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PartMapBuilder {

    private final String IMAGE_CONTENT_TYPE = "image/jpeg";

    /**
     * A HashMap, so iteration order of the parts need not follow insertion order.
     */
    private Map<String, RequestBody> partMap = new HashMap<>();

    /**
     * Returns the map itself rather than a copy, so the caller and this builder share one map.
     */
    public Map<String, RequestBody> build() {
        return partMap;
    }

    /**
     * A repeated key replaces the earlier body, and the returned value is that earlier body or
     * null.
     */
    public RequestBody add(String key, RequestBody body) {
        return partMap.put(key, body);
    }

    /**
     * The value becomes a text/plain body, and the scalar overloads below do the same with
     * String.valueOf or toString of their value.
     */
    public RequestBody add(String key, String value) {
        return partMap.put(key, RequestBody.create(MediaType.parse("text/plain"), value));
    }

    public RequestBody add(String key, int value) {
        return partMap.put(key, RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value)));
    }

    public RequestBody add(String key, float value) {
        return partMap.put(key, RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value)));
    }

    public RequestBody add(String key, long value) {
        return partMap.put(key, RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value)));
    }

    public RequestBody add(String key, boolean value) {
        return partMap.put(key, RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value)));
    }

    /**
     * The boxed overloads call toString directly, so a null value throws NullPointerException
     * before anything is put.
     */
    public RequestBody add(String key, Integer value) {
        return partMap.put(key, RequestBody.create(MediaType.parse("text/plain"), value.toString()));
    }

    public RequestBody add(String key, Float value) {
        return partMap.put(key, RequestBody.create(MediaType.parse("text/plain"), value.toString()));
    }

    public RequestBody add(String key, Double value) {
        return partMap.put(key, RequestBody.create(MediaType.parse("text/plain"), value.toString()));
    }

    public RequestBody add(String key, Long value) {
        return partMap.put(key, RequestBody.create(MediaType.parse("text/plain"), value.toString()));
    }

    public RequestBody add(String key, Boolean value) {
        return partMap.put(key, RequestBody.create(MediaType.parse("text/plain"), value.toString()));
    }

    /**
     * Adds element i under key[i], so key files with two bodies gives files[0] and files[1]. If a
     * key was already present, the loop returns the old body at once and later elements are not
     * added, though the replacement is already stored. An empty array adds nothing and returns
     * null.
     */
    public RequestBody add(String key, RequestBody[] requestBodies) {
        for (int i = 0; i < requestBodies.length; i++) {
            RequestBody response = add(key + "[" + i + "]", requestBodies[i]);
            if (response != null) return response;
        }
        return null;
    }

    public RequestBody add(String key, String[] strings) {
        for (int i = 0; i < strings.length; i++) {
            RequestBody response = add(key + "[" + i + "]", strings[i]);
            if (response != null) return response;
        }
        return null;
    }

    public RequestBody add(String key, int[] intArr) {
        for (int i = 0; i < intArr.length; i++) {
            RequestBody response = add(key + "[" + i + "]", intArr[i]);
            if (response != null) return response;
        }
        return null;
    }

    public RequestBody add(String key, float[] floatArr) {
        for (int i = 0; i < floatArr.length; i++) {
            RequestBody response = add(key + "[" + i + "]", floatArr[i]);
            if (response != null) return response;
        }
        return null;
    }

    public RequestBody add(String key, double[] doubleArr) {
        for (int i = 0; i < doubleArr.length; i++) {
            RequestBody response = add(key + "[" + i + "]", doubleArr[i]);
            if (response != null) return response;
        }
        return null;
    }

    public RequestBody add(String key, long[] longArr) {
        for (int i = 0; i < longArr.length; i++) {
            RequestBody response = add(key + "[" + i + "]", longArr[i]);
            if (response != null) return response;
        }
        return null;
    }

    public RequestBody add(String key, boolean[] boolArr) {
        for (int i = 0; i < boolArr.length; i++) {
            RequestBody response = add(key + "[" + i + "]", boolArr[i]);
            if (response != null) return response;
        }
        return null;
    }

    public RequestBody add(String key, Integer[] intArr) {
        for (int i = 0; i < intArr.length; i++) {
            RequestBody response = add(key + "[" + i + "]", intArr[i]);
            if (response != null) return response;
        }
        return null;
    }

    public RequestBody add(String key, Float[] floatArr) {
        for (int i = 0; i < floatArr.length; i++) {
            RequestBody response = add(key + "[" + i + "]", floatArr[i]);
            if (response != null) return response;
        }
        return null;
    }

    public RequestBody add(String key, Double[] doubleArr) {
        for (int i = 0; i < doubleArr.length; i++) {
            RequestBody response = add(key + "[" + i + "]", doubleArr[i]);
            if (response != null) return response;
        }
        return null;
    }

    public RequestBody add(String key, Long[] integerArr) {
        for (int i = 0; i < integerArr.length; i++) {
            RequestBody response = add(key + "[" + i + "]", integerArr[i]);
            if (response != null) return response;
        }
        return null;
    }

    public RequestBody add(String key, Boolean[] booleanArr) {
        for (int i = 0; i < booleanArr.length; i++) {
            RequestBody response = add(key + "[" + i + "]", booleanArr[i]);
            if (response != null) return response;
        }
        return null;
    }

    /**
     * Each element becomes text through toString, so a null element throws.
     */
    public RequestBody add(String key, Objects[] objectArr) {
        for (int i = 0; i < objectArr.length; i++) {
            RequestBody response = add(key + "[" + i + "]", objectArr[i].toString());
            if (response != null) return response;
        }
        return null;
    }

    /**
     * Flattens the points into one sequence of x then y, so point i lands at indices 2i and 2i+1.
     * Two points give key[0]=x0, key[1]=y0, key[2]=x1 and key[3]=y1. A replaced key ends the loop,
     * as in the other array forms.
     */
    public RequestBody add(String key, FPoint[] fPointArr) {
        int sizeCount = 0;
        for (int i = 0; i < fPointArr.length; i++) {
            RequestBody response = add(key + "[" + sizeCount++ + "]", fPointArr[i].getX());
            if (response != null) return response;

            response = add(key + "[" + sizeCount++ + "]", fPointArr[i].getY());
            if (response != null) return response;
        }
        return null;
    }

    /**
     * Adds each entry as a text part in the map's iteration order and stops at the first key
     * already present.
     */
    public RequestBody add(Map<String, String> stringMap) {
        for (String key : stringMap.keySet()) {
            RequestBody response = add(key, stringMap.get(key));
            if (response != null) return response;
        }

        return null;
    }

    /**
     * Always uses the same key, so a second JPEG replaces the first and the first body is
     * returned. The key carries quote characters and a filename=image.jpg parameter inside the
     * part name, not a plain name.
     */
    public RequestBody addJpeg(byte[] bytes) {
        return add("image\"; filename=\"image.jpg", RequestBody.create(MediaType.parse(IMAGE_CONTENT_TYPE), bytes));
    }

    /**
     * contentType goes through MediaType.parse, and the bytes become the body stored under the
     * given key.
     */
    public RequestBody addByteArray(String key, byte[] bytes, String contentType) {
        return add(key, RequestBody.create(MediaType.parse(contentType), bytes));
    }

}
