/*
 * Describes a query on MovixDao's movie table. The conditions become the WHERE clause, the sort
 * key and direction become the ORDER BY, and the title names the result page. It is Serializable
 * so a whole query can be passed in a Bundle or Intent.
 */
package com.facebook.m.dao.model;

import core.sdk.model.RealmFieldNameAndValue;

import io.realm.Sort;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A query on the local movie table: conditions, sort key and direction, and the page title.
 */
public class QueryMovix implements Serializable {
    private String searchType;
    private String sortKey;
    /**
     * Defaults to ascending, which MovixDao also assumes for any value other than DESCENDING.
     */
    private Sort sort = Sort.ASCENDING;
    /**
     * Starts empty, so a default query matches every row; an empty list is treated the same as
     * null.
     */
    private List<RealmFieldNameAndValue> realmFieldNameAndValues = new ArrayList<>();
    private String basePredicate = "";
    private String title;

    public QueryMovix() {
    }

    public QueryMovix(String searchType, String sortKey, Sort sort, ArrayList<RealmFieldNameAndValue> realmFieldNameAndValues, String title) {
        this.searchType = searchType;
        this.sortKey = sortKey;
        this.sort = sort;
        // The caller's list is kept as given, not copied, and may be null, which MovixDao.query
        // accepts as no conditions.
        this.realmFieldNameAndValues = realmFieldNameAndValues;
        this.title = title;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public Sort getSort() {
        return sort;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    public List<RealmFieldNameAndValue> getRealmFieldNameAndValues() {
        return realmFieldNameAndValues;
    }

    public void setRealmFieldNameAndValues(List<RealmFieldNameAndValue> realmFieldNameAndValues) {
        this.realmFieldNameAndValues = realmFieldNameAndValues;
    }

    /**
     * MovixDao.query does not read this field.
     */
    public void setBasePredicate(String basePredicate) {
        this.basePredicate = basePredicate;
    }

    public String getTitle() {
        return title;
    }
}
