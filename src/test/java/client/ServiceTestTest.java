/*
 * Runs the sample service test and checks its overall result: four errors, four warnings, a
 * failing verdict, and the error and warning texts in run order.
 */
package client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import talmenix.test.common.TestResult;
import talmenix.test.domain.Message;
import talmenix.test.selector.ErrorAndWarningSelectorStrategy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class ServiceTestTest {
	@Test
	public void sampleRunFailsWithItsWarningsAndErrorsInOrder() {
		TestResult result = new ServiceTest().doTest();
		assertEquals(4, result.errorCount().intValue());
		assertEquals(4, result.warningCount().intValue());
		assertFalse(result.isOkResult());

		List texts = new ArrayList();
		// The error-and-warning selector drops info messages, so only two texts per method remain.
		for (Iterator it = result.getMessages(new ErrorAndWarningSelectorStrategy()).iterator(); it.hasNext();) {
			texts.add(((Message) it.next()).getMessageText());
		}
		List expected = new ArrayList();
		String[] methods = {"testGetB", "testGetC", "testGetD", "testGetE"};
		// List order is compared, not just membership, so each method must give its warning before
		// its error.
		for (int i = 0; i < methods.length; i++) {
			expected.add("client.ServiceTest >> " + methods[i] + " > Este es un warning");
			expected.add("client.ServiceTest >> " + methods[i] + " > Este es un error");
		}
		assertEquals(expected, texts);
	}
}
