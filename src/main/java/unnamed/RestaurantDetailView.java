/*
 * Lets the page push the loaded detail and the restaurant id into each part that shows them.
 */
package unnamed;

/**
 * A part of the restaurant page that shows one restaurant's detail.
 */
public interface RestaurantDetailView {
	void setRestaurantDetail(ItemDetail restaurantDetail);

	void setPoiId(String poiId);
}
