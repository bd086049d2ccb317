// Stand-in for the outside library de.mn77.base, which no registry serves: only the members this project calls.
package de.mn77.base.data.struct.list;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class MList<T> extends ArrayList<T> {

	@SuppressWarnings("unchecked")
	public T[] toArray(final Class<T> type) {
		return this.toArray((T[])Array.newInstance(type, this.size()));
	}

}
