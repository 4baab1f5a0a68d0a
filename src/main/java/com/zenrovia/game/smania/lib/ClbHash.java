package com.zenrovia.game.smania.lib;

import java.util.ArrayList;

/**
 * Table of shared view resources by id, with a use count per resource: Insert adds a use (a new
 * entry for an object not yet held), Remove drops one and forgets the resource at the last.
 */
public class ClbHash {
	static class Entry {
		int id;
		myViewRes res;
		int count;
	}

	ArrayList<Entry> entries;

	public ClbHash(int size) {
		entries = new ArrayList<Entry>(size);
	}

	public void Insert(int id, myViewRes res) {
		Entry e = find(res);
		if (e == null) {
			e = new Entry();
			e.id = id;
			e.res = res;
			entries.add(e);
		}
		e.count++;
	}

	/** The resource held under id, or null; the use count is unchanged. */
	public myViewRes Get(int id) {
		for (Entry e : entries)
			if (e.id == id)
				return e.res;
		return null;
	}

	/** False when the table does not hold res. */
	public boolean Remove(myViewRes res) {
		Entry e = find(res);
		if (e == null)
			return false;
		if (--e.count <= 0)
			entries.remove(e);
		return true;
	}

	Entry find(myViewRes res) {
		for (Entry e : entries)
			if (e.res == res)
				return e;
		return null;
	}
}
