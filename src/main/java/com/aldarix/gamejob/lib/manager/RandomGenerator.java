/*
 * Static random helpers: a shared Random seeded with the time at class load, a counter that starts
 * at 0, and random word building.
 */
package com.aldarix.gamejob.lib.manager;

import java.util.Random;

public class RandomGenerator {

	private static Random mRand;
	private static int mSeq = 0;

	static {
		if (!false) {
			mRand = new Random(System.currentTimeMillis());
		}
	}

	public static int nextInt() {
		return mRand.nextInt();
	}

	public static int nextInt(int range) {
		return mRand.nextInt(range);
	}

	/**
	 * Returns the value, then increments it, so the first call gives 0. Past Integer.MAX_VALUE it
	 * wraps to negative.
	 */
	public static synchronized int nextSeq() {
		return mSeq++;
	}


	public static String createWord(int length){
		Random randomID = new Random();
		char[] str = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '3', '4', '5', '6', '7','8' };
		int j = str.length;
		StringBuffer buffer = new StringBuffer(length);

		for (int i = 0; i < length; i++) {
			buffer.append(str[randomID.nextInt(j)]);
		}
		return buffer.toString();
	}
}
