/*
 * Mutable holder for two long values, both kept as public fields.
 */
package com.caldalin.music;

class LongPair {
	public LongPair(long first, long second) {
		this.first = first;
		this.second = second;
	}

	public long first;
	public long second;
}
