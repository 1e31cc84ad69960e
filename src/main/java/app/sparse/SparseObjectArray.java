/*
 * Maps int keys to objects using two parallel arrays, with the keys kept ascending in the first
 * size slots so each value shares its key's index. Lookups and inserts locate a key through a_2.d:
 * a non-negative result is read as the key's slot, and a negative one, complemented, as the slot
 * where the key belongs. Slots holding DELETED count as absent: get skips them, insert reuses
 * them, and compact squeezes them out. compact runs when needsCompaction is set, which size,
 * valueAt and toString check first so their indexes cover only live entries.
 */
package app.sparse;

import b.a_2;

public final class SparseObjectArray<E> implements Cloneable {
	// Marks a slot whose value was removed; cleared out by compact().
	public static final Object DELETED = new Object();
	public boolean needsCompaction = false;
	public int[] keys;
	public int size;
	public Object[] values;

	public final void append(final int n, final E value) {
		final int size = this.size;
		// A key not above the current last key needs a sorted insert; a larger key can go straight
		// onto the end.
		if (size != 0 && n <= this.keys[size - 1]) {
			this.insert(n, value);
			return;
		}
		if (this.needsCompaction && size >= this.keys.length) {
			this.compact();
		}
		final int end = this.size;
		if (end >= this.keys.length) {
			// Grow to the next allocation-friendly size.
			int capacity = (end + 1) * 4;
			for (int n3 = 4; n3 < 32; n3++) {
				final int n4 = (1 << n3) - 12;
				if (capacity <= n4) {
					capacity = n4;
					break;
				}
			}
			// For 10 full slots, (10 + 1) * 4 = 44, and the first (1 << n3) - 12 of at least 44 is
			// 52, so the arrays grow to 52 / 4 = 13 slots.
			final int n5 = capacity / 4;
			final int[] keys2 = new int[n5];
			final Object[] values2 = new Object[n5];
			System.arraycopy(this.keys, 0, keys2, 0, this.keys.length);
			System.arraycopy(this.values, 0, values2, 0, this.values.length);
			this.keys = keys2;
			this.values = values2;
		}
		this.keys[end] = n;
		this.values[end] = value;
		this.size = end + 1;
	}

	@Override
	public final SparseObjectArray<E> clone() {
		try {
			SparseObjectArray<E> clone = (SparseObjectArray<E>) super.clone();
			// Copies both arrays so that structural changes to either map leave the other alone;
			// the stored values themselves are still shared.
			clone.keys = this.keys.clone();
			clone.values = this.values.clone();
			return clone;
		} catch (CloneNotSupportedException cnse) {
			throw new AssertionError(cnse);
		}
	}

	public final void compact() {
		int n = this.size;
		int[] keys = this.keys;
		Object[] values = this.values;
		int i = 0;
		int j = 0;
		while (j < n) {
			Object value = values[j];
			if (value != DELETED) {
				if (j != i) {
					keys[i] = keys[j];
					values[i] = value;
					// Clears the vacated value slot so a moved value is not referenced twice.
					values[j] = null;
				}
				i++;
			}
			j++;
		}
		this.needsCompaction = false;
		this.size = i;
	}

	public final Object get(final int n, final Integer v) {
		final int[] keys = this.keys;
		final int index = a_2.d(this.size, n, keys);
		if (index >= 0) {
			final Object o = this.values[index];
			if (o != DELETED) {
				return o;
			}
		}
		// Missing keys and DELETED slots both yield the caller's fallback argument.
		return v;
	}

	public final void insert(final int n, final E value) {
		final int[] keys = this.keys;
		final int binarySearch = a_2.d(this.size, n, keys);
		if (binarySearch >= 0) {
			this.values[binarySearch] = value;
			return;
		}
		int n2 = ~binarySearch;
		if (n2 < this.size) {
			final Object[] values = this.values;
			// Reusing a DELETED slot at the insertion point keeps the keys sorted. For keys 2, 5,
			// 9 with 5 deleted, inserting 4 lands at slot 1 and replaces it.
			if (values[n2] == SparseObjectArray.DELETED) {
				this.keys[n2] = n;
				values[n2] = value;
				return;
			}
		}
		if (this.needsCompaction && this.size >= this.keys.length) {
			this.compact();
			final int[] keys2 = this.keys;
			// Compaction moves entries, so the insertion slot must be recomputed.
			n2 = ~a_2.d(this.size, n, keys2);
		}
		if (this.size >= this.keys.length) {
			// Grow to the next allocation-friendly size.
			int size = (this.size + 1) * 4;
			for (int n3 = 4; n3 < 32; n3++) {
				final int n4 = (1 << n3) - 12;
				if (size <= n4) {
					size = n4;
					break;
				}
			}
			final int n5 = size / 4;
			final int[] keys3 = new int[n5];
			final Object[] values2 = new Object[n5];
			System.arraycopy(this.keys, 0, keys3, 0, this.keys.length);
			System.arraycopy(this.values, 0, values2, 0, this.values.length);
			this.keys = keys3;
			this.values = values2;
		}
		// Shifts the tail right by one to open the slot at n2.
		if (this.size - n2 != 0) {
			final int[] keys4 = this.keys;
			System.arraycopy(keys4, n2, keys4, n2 + 1, this.size - n2);
			final Object[] values3 = this.values;
			System.arraycopy(values3, n2, values3, n2 + 1, this.size - n2);
		}
		this.keys[n2] = n;
		this.values[n2] = value;
		++this.size;
	}

	public final int size() {
		if (this.needsCompaction) {
			this.compact();
		}
		return this.size;
	}

	public final E valueAt(final int n) {
		if (this.needsCompaction) {
			this.compact();
		}
		return (E) this.values[n];
	}

	@Override
	public final String toString() {
		if (this.size() > 0) {
			final StringBuilder sb = new StringBuilder(this.size * 28);
			sb.append('{');
			for (int i = 0; i < this.size; ++i) {
				if (i > 0) {
					sb.append(", ");
				}
				if (this.needsCompaction) {
					this.compact();
				}
				sb.append(this.keys[i]);
				sb.append('=');
				final E valueAt = this.valueAt(i);
				// A map that contains itself prints a placeholder instead of recursing without
				// end.
				if (valueAt != this) {
					sb.append(valueAt);
				} else {
					sb.append("(this Map)");
				}
			}
			sb.append('}');
			return sb.toString();
		}

		return "{}";
	}

	public SparseObjectArray() {
		this(10);
	}

	/**
	 * A nonzero capacity is rounded up the same way growth is, so the default of 10 becomes 13
	 * slots.
	 */
	public SparseObjectArray(int initialCapacity) {
		int initialCapacity2 = initialCapacity;
		if (initialCapacity2 == 0) {
			keys = a_2.g;
			values = a_2.h;
		} else {
			int n = initialCapacity2 * 4;
			int n2 = 4;
			while (true) {
				if (n2 < 32) {
					if (n <= (1 << n2) - 12) {
						n = (1 << n2) - 12;
						initialCapacity2 = n / 4;
						break;
					}
					++n2;
				} else {
					initialCapacity2 = n / 4;
					break;
				}
			}
			keys = new int[initialCapacity2];
			values = new Object[initialCapacity2];
		}
	}
}
