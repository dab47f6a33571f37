/*
 * Serializable holder for one photo's id, caption, description and image URL.
 */
package unnamed;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
	public String id;
	public String caption;
	public String description;
	public String imageUrl;
}
