/*
 * Supplies a Random by reading an object from a g_2 built with 8, checking it with k_2.f and
 * casting it.
 */
package app.random;

import java.util.Random;

import app.launcher.util.g_2;

import app.random.a_2;

import s7.k_2;

/**
 * thực thi random logic cho API < 34
 */
public final class StorageRandom extends a_2 {
	public final g_2 storage = new g_2(8);

	@Override
	public final Random a() {
		Object random = this.storage.get();
		k_2.f("implStorage.get()", random);
		return (Random)random;
	}
}
