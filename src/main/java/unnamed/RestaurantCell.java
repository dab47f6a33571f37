/*
 * Contract for a list row that shows one restaurant with its running number.
 */
package unnamed;

public interface RestaurantCell {
    void bindRestaurant(final ItemRecord item, int count);

    void setShouldShowAEContent(boolean shouldShowAEContent);

    void setShouldShowDistance(boolean shouldShowDistance);
}
