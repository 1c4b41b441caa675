/*
 * Serializable promote data: a list of banners, each with a title and a link. There are no
 * setters, and getBanners can return null, which PromoteView checks for.
 */
package core.sdk.network.model;

import java.io.Serializable;
import java.util.List;

public class Promote implements Serializable {
    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }

    public static class Banner implements Serializable {
        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
