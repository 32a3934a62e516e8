package com.caldalin.music;

/**
 * A mutable pair of longs whose public fields can change after construction.
 */
class LongPair {
	public LongPair(long arg1, long arg2) {
		first = arg1;
		second = arg2;
	}

	public long first;
	public long second;
}
