/*
 * Checks that the formatter builds class, method and text into one string and keeps the message
 * type.
 */
package talmenix.test.formater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import talmenix.test.common.MethodResult;
import talmenix.test.domain.Message;
import talmenix.test.domain.MessageType;

import org.junit.Test;

public class ClassMethodFormaterTest {
	@Test
	public void shapesTextByClassAndMethod() {
		Message msg = new ClassMethodFormater().format(new Message(MessageType.WARNING, "hola"), new MethodResult("a.B", "m"));
		assertEquals("a.B >> m > hola", msg.getMessageText());
		// Only the text is rewritten; the type must be the very same constant.
		assertSame(MessageType.WARNING, msg.getMessageType());
	}
}
