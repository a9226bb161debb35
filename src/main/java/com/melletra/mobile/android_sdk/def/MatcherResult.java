/*
 * Carries the immutable outcome of matching an input string: whether it matched, its origin, and
 * optional parts such as base URL, host, ids and proofsheet row and column. A Builder takes the
 * three required values in its constructor and optional values through chained setters, and build
 * copies them all into a new result. The private constructor leaves no other way to create one.
 * Unset strings stay null and unset ints stay -1.
 */
package com.melletra.mobile.android_sdk.def;

import java.io.Serializable;

public class MatcherResult implements Serializable {
    private final String input;
    private final boolean matches;
    private final CodeOrigin origin;

    private final String baseUrl;
    private final String host;
    private final String extendedId;
    private final String customKey;
    private final int proofsheetId;
    private final int equipmentSubstrateId;
    private final int psRow;
    private final int psColumn;

    /**
     * Each setter returns the same builder, so calls chain. build may be called more than once,
     * and each call copies the current values into a fresh result.
     */
    public static class Builder {

        private final String input;
        private final boolean matches;
        private final CodeOrigin origin;
        private String baseUrl = null;
        private String host = null;
        private String extendedId = null;
        private String customKey = null;
        /**
         * -1 means not set for all four int parts, so a real value of -1 reads the same as a
         * missing one.
         */
        private int proofsheetId = -1;
        private int equipmentSubstrateId = -1;
        private int psRow = -1;
        private int psColumn = -1;

        public Builder(String input, boolean matches, CodeOrigin origin) {
            this.input = input;
            this.matches = matches;
            this.origin = origin;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder host (String host) {
            this.host = host;
            return this;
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

    /**
     * Copies every field from the builder, so later changes to the builder do not reach a result
     * that is already built.
     */
    private MatcherResult(Builder builder) {
        this.input = builder.input;
        this.matches = builder.matches;
        this.origin = builder.origin;
        this.baseUrl = builder.baseUrl;
        this.host = builder.host;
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

    public String getInput() {
        return input;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getHost() {
        return host;
    }

    public String getExtendedId() {
        return extendedId;
    }

    /**
     * True only if the builder was given true. The optional parts may be set either way, since
     * nothing links them to this flag.
     */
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
}
