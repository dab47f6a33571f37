/*
 * Holds eight separate public lists of arbitrary objects, each created empty in the constructor,
 * so none is null after construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ObjectLists {

	public List<Object> items1, items2, items3, items4, items5, items6, items7, items8;
	
	public ObjectLists() {
		items1 = new ArrayList<Object>();
		items2 = new ArrayList<Object>();
		items3 = new ArrayList<Object>();
		items4 = new ArrayList<Object>();
		items5 = new ArrayList<Object>();
		items6 = new ArrayList<Object>();
		items7 = new ArrayList<Object>();
		items8 = new ArrayList<Object>();
	}
}
