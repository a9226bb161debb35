// Stand-in: the vendor SDK's ContentEncoder (the native codec of the parameters encoded in its 2D codes' content);
// here a decoder that decodes nothing, so no parameter string yields values.
package com.melletra.mobile.android_sdk.core.decoding;

public class ContentEncoder {

    public ContentEncoder(EncodingFormat format) {
    }

    public int[] decode(String content, int[] config) throws ParameterException {
        throw new ParameterException("No content codec here: cannot decode " + content);
    }
}
