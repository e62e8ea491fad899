package talmenix.test.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import talmenix.test.domain.Message;
import talmenix.test.domain.MessageType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;

/**
 * Runs each selector strategy over the same mixed list and checks which messages it keeps and that
 * their original order survives.
 */
public class SelectorStrategyTest {
	@Test
	public void eachStrategyKeepsItsTypesInOrder() {
		Message info = new Message(MessageType.INFO, "i");
		Message err1 = new Message(MessageType.ERROR, "e1");
		Message warn = new Message(MessageType.WARNING, "w");
		Message err2 = new Message(MessageType.ERROR, "e2");
		Collection all = new ArrayList(Arrays.asList(new Message[] {info, err1, warn, err2}));

		// The all-messages strategy hands back the same collection it was given, not a copy.
		assertSame(all, new AllMessagesStrategy().getMessages(all));
		// err1, warn and err2 are interleaved, so these checks also prove the filters keep input
		// order rather than grouping by type.
		assertEquals(Arrays.asList(new Message[] {err1, err2}), new ErrorSelectorStrategy().getMessages(all));
		assertEquals(Arrays.asList(new Message[] {warn}), new WarningSelectorStrategy().getMessages(all));
		assertEquals(Arrays.asList(new Message[] {err1, warn, err2}), new ErrorAndWarningSelectorStrategy().getMessages(all));
	}
}
