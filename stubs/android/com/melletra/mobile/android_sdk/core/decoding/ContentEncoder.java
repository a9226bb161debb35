// Stand-in: the vendor SDK's ContentEncoder (the native codec of the parameters encoded in its 2D codes' content),
// whose format isn't known here. This one is a plain codec of its own: the text is read in QR's limited alphanumeric
// set (0-9 then A-Z, case-insensitive, 36 symbols), each pair of characters is a number below 1024 that carries
// 10 bits, the bits are laid end to end (first character first), and the config's widths cut them into the values.
// A character outside the set, a pair worth 1024 or more, or too few bits for the config: ParameterException.
// The stand-in server's seeded codes carry their parameters in this form.
package com.melletra.mobile.android_sdk.core.decoding;

public class ContentEncoder {
    private static final String SYMBOLS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public ContentEncoder(EncodingFormat format) {
    }

    public int[] decode(String content, int[] config) throws ParameterException {
        StringBuilder bits = new StringBuilder();
        String text = content.toUpperCase();
        for (int i = 0; i + 1 < text.length(); i += 2) {
            int high = SYMBOLS.indexOf(text.charAt(i));
            int low = SYMBOLS.indexOf(text.charAt(i + 1));
            if (high < 0 || low < 0 || high * 36 + low >= 1024) {
                throw new ParameterException("Not a parameter string: " + content);
            }
            String chunk = Integer.toBinaryString(high * 36 + low);
            bits.append("0000000000", chunk.length(), 10).append(chunk);
        }
        int[] values = new int[config.length];
        int at = 0;
        for (int i = 0; i < config.length; i++) {
            if (at + config[i] > bits.length()) {
                throw new ParameterException("Too short for its parameters: " + content);
            }
            values[i] = Integer.parseInt(bits.substring(at, at + config[i]), 2);
            at += config[i];
        }
        return values;
    }
}
