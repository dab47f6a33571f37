/*
 * Carries the fields of a bookmark reply as strings that default to empty, plus a list of POI
 * categories, and toString prints them all.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BookmarkResponse extends BaseResponse {
    /**
     * Starts empty rather than null, so callers can add to it or iterate it without a null check.
     */
    public List<PoiCategory> poiCategories = new ArrayList<PoiCategory>();
    public String poiCategoryIds                                    = "";
    public String poiId                                             = "";
    public String poiIsBookmarkExist                                = "";
    public String poiIsPublic                                       = "";
    public String couponId                                          = "";
    public String couponIsBookmarkExist                             = "";
    public String userId                                            = "";
    @Override
    public String toString() {
        // The category list is printed last under the label cateList, using each PoiCategory's own
        // toString.
        return "BookmarkResponse [poiCategoryIds=" + poiCategoryIds
                + ", poiId=" + poiId + ", poiIsBookmarkExist="
                + poiIsBookmarkExist + ", poiIsPublic=" + poiIsPublic
                + ", couponId=" + couponId + ", couponIsBookmarkExist="
                + couponIsBookmarkExist + ", userId=" + userId + ", cateList=" 
                + poiCategories + "]";
    }
    

}
