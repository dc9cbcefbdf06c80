/*
 * Turns a byte array into an object and reports the class of that object.
 */
package app.glide.fetch;

public interface ByteArrayDecoder {
  Object decode(byte[] data);

  Class getDataClass();
}
