package core.sdk.model;

import java.io.Serializable;

/**
 * One query condition: field equals value, or contains it when contains is set; a value ">N"
 * means greater than N.
 */
public class RealmFieldNameAndValue implements Serializable {
    private final String field;
    private final String value;
    private final boolean contains;

    /**
     * Exact match by default.
     */
    public RealmFieldNameAndValue(String field, String value) {
        this(field, value, false);
    }

    /**
     * All fields are final, so a condition never changes once built.
     */
    public RealmFieldNameAndValue(String field, String value, boolean contains) {
        this.field = field;
        this.value = value;
        this.contains = contains;
    }

    public String getField() {
        return field;
    }

    public String getValue() {
        return value;
    }

    public boolean isContains() {
        return contains;
    }
}
