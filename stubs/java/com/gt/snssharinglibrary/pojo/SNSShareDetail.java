// Stands in for the SNS sharing library's SNSShareDetail: the content of one post.
package com.gt.snssharinglibrary.pojo;

public class SNSShareDetail {
	public final String name;
	public final String caption;
	public final String description;
	public final String link;
	public final String picture;

	/** A plain text post. */
	public SNSShareDetail(String message) {
		this(null, null, message, null, null, null, null, null);
	}

	/** The last three values are not used by the stand-in. */
	public SNSShareDetail(String name, String caption, String description, String link, String picture,
			String extra1, String extra2, String extra3) {
		this.name = name;
		this.caption = caption;
		this.description = description;
		this.link = link;
		this.picture = picture;
	}
}
