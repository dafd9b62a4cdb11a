/*
 * Reports whether the bit worth 8 is set, so 12 gives true.
 */
package com.mivorio.dev678166.app755040;

public final class BitFlags {
	public static boolean isFlagSet(int flagsValue) {
		return ((flagsValue & 8) != 0);
	}

}
