package com.facebook.m.constant;

/**
 * Search types of the movie list page.
 */
public interface SearchType {
    /**
     * Plain string constants; a QueryMovix stores one as its searchType.
     */
    String SEARCH_BY_GENRE = "SEARCH_BY_GENRE";
    String SEARCH_FAVORITE = "SEARCH_FAVORITE";
    String SEARCH_RECENT_WATCH = "SEARCH_RECENT_WATCH";
}
