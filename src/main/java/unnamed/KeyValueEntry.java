/*
 * Serializable, mutable pair of a string key and a string value that the constructor sets together
 * and the setters change separately; neither is checked, so either may be null.
 */
package unnamed;

import java.io.Serializable;

public class KeyValueEntry implements Serializable {

	private static final long serialVersionUID = 4419822821669944768L;

	private String key;

    private String value;
    
    public KeyValueEntry(String key, String value)
    {
		this.value=value;
		this.key=key;
    }

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
}
