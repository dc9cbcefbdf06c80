package app.random;

import app.random.a_2;

/**
 * API < 34 dùng StorageRandom, API >= 34 hoặc không rõ API dùng sb.a_2
 */
public abstract class RandomProvider {
	public static final SerializableRandomHolder serializableInstance = new SerializableRandomHolder();
	public static final a_2 randomImpl;

	static {
		// A null SDK level selects sb.a_2, the same as level 34 or higher.
		Integer sdkInt = nb.a_2.a;
		randomImpl = (sdkInt != null && sdkInt < 34) ? new StorageRandom() : new sb.a_2();
	}
}
