/*
 * Map providers with stored integer codes; fromValue maps 1 and 2 back to their constants and
 * falls back to GoogleMap for any other code.
 */
package unnamed;

public enum MapType {
    GoogleMap(1), BaiduMap(2);

    private int value;

    private MapType(int i) {
        this.value = i;
    }

    public int getValue() {
        return value;
    }

    public static MapType fromValue(int i) {
        switch (i) {
        case 1:
            return GoogleMap;
        case 2:
            return BaiduMap;
        }

        return GoogleMap;
    }	
}
