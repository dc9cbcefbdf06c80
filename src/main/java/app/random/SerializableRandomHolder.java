/*
 * Concrete Serializable RandomProvider with no members; RandomProvider keeps one static instance.
 */
package app.random;

import java.io.Serializable;

public final class SerializableRandomHolder extends RandomProvider implements Serializable {
}
