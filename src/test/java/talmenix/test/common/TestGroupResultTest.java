/*
 * Builds a two-level result tree and checks that a group adds up error and warning counts through
 * nested groups and returns messages in the order its children were added.
 */
package talmenix.test.common;

import static org.junit.Assert.assertEquals;

import talmenix.test.domain.Message;
import talmenix.test.domain.MessageType;
import talmenix.test.selector.AllMessagesStrategy;

import java.util.Arrays;

import org.junit.Test;

public class TestGroupResultTest {
	@Test
	public void nestedGroupAddsUpCountsAndKeepsInsertionOrder() {
		Message a = new Message(MessageType.ERROR, "a");
		Message b = new Message(MessageType.WARNING, "b");
		Message c = new Message(MessageType.ERROR, "c");
		MethodResult m1 = new MethodResult("X", "m1");
		m1.add(a);
		MethodResult m2 = new MethodResult("X", "m2");
		m2.add(b);
		MethodResult m3 = new MethodResult("X", "m3");
		m3.add(c);
		TestGroupResult inner = new TestGroupResult("inner");
		inner.add(m1);
		inner.add(m2);
		TestGroupResult outer = new TestGroupResult("outer");
		// outer holds inner before m3, so the expected order is a, b, c; errors a and c give 2,
		// and warning b gives 1.
		outer.add(inner);
		outer.add(m3);

		assertEquals(2, outer.errorCount().intValue());
		assertEquals(1, outer.warningCount().intValue());
		assertEquals(Arrays.asList(new Message[] {a, b, c}), outer.getMessages(new AllMessagesStrategy()));
	}
}
