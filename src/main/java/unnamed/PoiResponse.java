/*
 * Response carrying a POI's name and address, both defaulting to empty strings.
 */
package unnamed;

public class PoiResponse extends BaseResponse {
    public String poiName = "";
    public String poiAddress = "";
}
