/*
 * Recognizes two kinds of code URLs with one case-insensitive regex and turns a match into an
 * immutable MatcherResult. A shared singleton holds the compiled pattern. belongsToMelleTra runs a
 * full match, tells the two forms apart by which capture groups are set, and fills a Builder in
 * which unset ids stay -1 and unset strings stay null.
 */
package com.melletra.mobile.android_sdk.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * simple mapper that matches if the passed url belongs to one of the known code hosts
 */
public class UrlMatcher {
    private static final UrlMatcher INSTANCE = new UrlMatcher();
    private final String REGEX = "^(?i)HTTP[S]?://(API.DEMO.CODES.EXAMPLE|API.DEV.CODES.EXAMPLE|SHORT1.EXAMPLE|SHORT2.EXAMPLE|SHORT3.EXAMPLE|STAGING.SHORT3.EXAMPLE|DEV.SHORT3.EXAMPLE)/(?:API/)?Q/([A-Z_0-9]+)(?:/([\\w]{1,16})?[/]?)?$|^(?i)ST://PROOFSHEET/([\\d]+)/(?:S([\\d]+)/)?R([\\d]+)/C([\\d]+)/$";
    private Pattern regexPattern = Pattern.compile(REGEX);

    private UrlMatcher() {

    }

    public static UrlMatcher getInstance() {
        return INSTANCE;
    }

    /**
     * A null url yields a non-matching UNKNOWN result instead of throwing.
     */
    public MatcherResult belongsToMelleTra(String url) {
        if (url == null) {
            return new MatcherResult.Builder(false, CodeOrigin.UNKNOWN).build();
        } else {
            Matcher matcher = regexPattern.matcher(url);
            if (matcher.matches()) {
                if (matcher.group(2) == null) {
                    if (matcher.group(5) != null) {
                        return new MatcherResult.Builder(true,  CodeOrigin.PROOFSHEET)
                                .proofsheetId(Integer.parseInt(matcher.group(4)))
                                .equipmentSubstrateId(Integer.parseInt(matcher.group(5)))
                                .psRow(Integer.parseInt(matcher.group(6)))
                                .psColumn(Integer.parseInt(matcher.group(7))).build();
                    } else {
                        return new MatcherResult.Builder(true, CodeOrigin.PROOFSHEET)
                                .proofsheetId(Integer.parseInt(matcher.group(4)))
                                .psRow(Integer.parseInt(matcher.group(6)))
                                .psColumn(Integer.parseInt(matcher.group(7))).build();
                    }
                } else {
                    // Group 3 is null when the URL ends after the id or after a bare slash, so
                    // .../q/AB12/ gives id AB12 and no custom key.
                    String extendedId = matcher.group(2);
                    String customKey = matcher.group(3);
                    return new MatcherResult.Builder(true, CodeOrigin.REGULAR)
                            .extendedId(extendedId).customKey(customKey).build();
                }
            } else {
                return new MatcherResult.Builder(false, CodeOrigin.UNKNOWN).build();
            }
        }
    }

    public enum CodeOrigin{
        UNKNOWN,
        REGULAR,
        PROOFSHEET
    }

    /**
     * For REGULAR results the four int fields are -1, and for PROOFSHEET results the two strings
     * are null; a non-matching result has all of these unset.
     */
    public static class MatcherResult {
        private final CodeOrigin origin;
        private final String extendedId;
        private final String customKey;
        private final boolean matches;
        private final int proofsheetId;
        private final int equipmentSubstrateId;
        private final int psRow, psColumn;

        private MatcherResult(Builder builder) {
            this.matches = builder.matches;
            this.origin = builder.origin;
            this.extendedId = builder.extendedId;
            this.customKey = builder.customKey;
            this.proofsheetId = builder.proofsheetId;
            this.equipmentSubstrateId = builder.equipmentSubstrateId;
            this.psRow = builder.psRow;
            this.psColumn = builder.psColumn;
        }

        public String getCustomKey() {
            return customKey;
        }

        public String getExtendedId() {
            return extendedId;
        }

        public boolean matches() {
            return matches;
        }

        public CodeOrigin getOrigin() {
            return origin;
        }

        public int getProofsheetId() {
            return proofsheetId;
        }

        public int getEquipmentSubstrateId() {
            return equipmentSubstrateId;
        }

        public int getPsRow() {
            return psRow;
        }

        public int getPsColumn() {
            return psColumn;
        }

        /**
         * matches and origin are fixed in the constructor, while the other values are optional
         * chainable setters that build copies into a new result.
         */
        public static class Builder {
            private final CodeOrigin origin;
            private String extendedId = null;
            private String customKey = null;
            private final boolean matches;
            private int proofsheetId = -1;
            private int equipmentSubstrateId = -1;
            private int psRow = -1;
            private int psColumn = -1;

            public Builder(boolean matches, CodeOrigin origin) {
                this.matches = matches;
                this.origin = origin;
            }

            public Builder extendedId(String extendedId) {
                this.extendedId = extendedId;
                return this;
            }

            public Builder customKey(String customKey) {
                this.customKey = customKey;
                return this;
            }

            public Builder proofsheetId(int proofsheetId) {
                this.proofsheetId = proofsheetId;
                return this;
            }

            public Builder equipmentSubstrateId(int equipmentSubstrateId) {
                this.equipmentSubstrateId = equipmentSubstrateId;
                return this;
            }

            public Builder psRow(int psRow) {
                this.psRow = psRow;
                return this;
            }

            public Builder psColumn(int psColumn) {
                this.psColumn = psColumn;
                return this;
            }

            public MatcherResult build() {
                return new MatcherResult(this);
            }
        }
    }
}
