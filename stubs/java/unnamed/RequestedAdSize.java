// Stands in for the Google ads mediation API's AdSize (named RequestedAdSize here): the size a mediated banner asks for.
package unnamed;

public class RequestedAdSize {
	private final int width;
	private final int height;

	public RequestedAdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
