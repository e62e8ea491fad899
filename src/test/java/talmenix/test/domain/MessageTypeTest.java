/*
 * Checks that a message type comes back from a serialization round trip as the same constant, and
 * that a message prints its type description.
 */
package talmenix.test.domain;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class MessageTypeTest {
	@Test
	public void deserializedTypeIsTheSameConstant() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(MessageType.ERROR);
		out.close();
		Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// assertSame rather than assertEquals: reading the type back must yield the existing ERROR
		// instance, not an equal copy.
		assertSame(MessageType.ERROR, back);
	}

	@Test
	public void messageShowsItsTypeDescription() {
		// INFO prints as INFORMATION; only the ending is compared, so whatever comes before the
		// arrow is left unchecked.
		assertTrue(new Message(MessageType.INFO, "hola").toString().endsWith("->[INFORMATION] hola"));
	}
}
