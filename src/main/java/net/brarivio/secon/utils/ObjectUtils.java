/*
 * Converts any Serializable object to Java serialization bytes encoded as Base64 text, and back.
 * deserializeFromString returns Object, so callers must cast it.
 */
package net.brarivio.secon.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

/**
 * Keeps serializable objects, such as a player's data map, as text in a database column.
 */
public class ObjectUtils {

	public String serializeToString(Object object) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The stream is closed before toByteArray, so its buffered data reaches the byte array.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object);
		}
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	public Object deserializeFromString(String text) throws IOException, ClassNotFoundException {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text)))) {
			return in.readObject();
		}
	}
}
