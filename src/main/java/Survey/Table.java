/*
 * Identifiers follow position, so getItem(k) reads index k-1 and removeAll restarts numbering at
 * 1.
 */
package Survey;

import java.util.ArrayList;

/** Items under the identifiers 1, 2, 3... in the order added. */
public class Table {
	ArrayList<Object> items = new ArrayList<Object>();

	public int addItem(Object o) {
		items.add(o);
		// Returns the new identifier, for example 3 for the third item.
		return items.size();
	}

	public Object getItem(int identifier) {
		// Identifier 0, or one above the count, throws IndexOutOfBoundsException.
		return items.get(identifier - 1);
	}

	public ArrayList getAllItems() {
		return items;
	}

	public ArrayList<Integer> getAllIdentifiers() {
		ArrayList<Integer> identifiers = new ArrayList<Integer>();
		for (int i = 1; i <= items.size(); i++) {
			identifiers.add(i);
		}
		return identifiers;
	}

	public void removeAll() {
		items.clear();
	}
}
