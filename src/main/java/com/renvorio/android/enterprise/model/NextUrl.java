package com.renvorio.android.enterprise.model;

/** The query values of a paginated API's {@code next} link: the page size and where the next page starts. */
public class NextUrl {
    private final String limit;
    private final String offset;

    public NextUrl(String limit, String offset) {
        this.limit = limit;
        this.offset = offset;
    }

    public String getLimit() {
        return limit;
    }

    public String getOffset() {
        return offset;
    }
}
