// Stands in for the Google Maps v2 map handle that the map demo keeps under the name MapHolder; the demo never uses it.
package unnamed;

public class MapHolder {
}
