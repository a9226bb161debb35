package com.renvorio.android.enterprise.util;

import java.text.Collator;
import java.util.Comparator;

/** Compares objects by their text in natural order: runs of digits by their number, the rest by the collator. */
public class AlphanumericComparator implements Comparator<Object> {
    private final Collator collator;

    public AlphanumericComparator(Collator collator) {
        this.collator = collator;
    }

    @Override
    public int compare(Object o1, Object o2) {
        String s1 = String.valueOf(o1);
        String s2 = String.valueOf(o2);
        int i1 = 0;
        int i2 = 0;
        while (i1 < s1.length() && i2 < s2.length()) {
            String chunk1 = chunk(s1, i1);
            String chunk2 = chunk(s2, i2);
            i1 += chunk1.length();
            i2 += chunk2.length();
            int result;
            if (Character.isDigit(chunk1.charAt(0)) && Character.isDigit(chunk2.charAt(0))) {
                result = compareNumbers(chunk1, chunk2);
            } else {
                result = collator.compare(chunk1, chunk2);
            }
            if (result != 0) {
                return result;
            }
        }
        return (s1.length() - i1) - (s2.length() - i2);
    }

    /** The run of digits, or of non-digits, that starts at {@code start}. */
    private static String chunk(String s, int start) {
        boolean digit = Character.isDigit(s.charAt(start));
        int end = start + 1;
        while (end < s.length() && Character.isDigit(s.charAt(end)) == digit) {
            end++;
        }
        return s.substring(start, end);
    }

    /** Compares two runs of digits by value, then by length (fewer leading zeros first). */
    private static int compareNumbers(String n1, String n2) {
        String t1 = n1.replaceFirst("^0+(?=.)", "");
        String t2 = n2.replaceFirst("^0+(?=.)", "");
        if (t1.length() != t2.length()) {
            return t1.length() - t2.length();
        }
        int result = t1.compareTo(t2);
        return result != 0 ? result : n1.length() - n2.length();
    }
}
