/*
 * Checks the plain-text exporter: one line per message, then a blank line and a summary block, the
 * same text as a string or on a stream, and a verdict set by the most severe message type.
 */
package talmenix.test.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import talmenix.test.common.MethodResult;
import talmenix.test.common.TestResult;
import talmenix.test.domain.Message;
import talmenix.test.domain.MessageType;

import client.ServiceTest;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class TXTExporterTest {
	private TXTExporter exp = new TXTExporter();

	@Test
	public void exportListsEveryMessageThenTheSummary() throws Exception {
		TestResult result = new ServiceTest().doTest();
		String text = (String) exp.exportar(result);
		String[] lines = text.split("\n");
		// The sample run gives twelve message lines, three per method B to E, each with a
		// digits-and-colons prefix, the bracketed type, then the formatted text.
		for (int i = 0; i < 12; i++) {
			assertTrue(lines[i], lines[i].matches("[0-9:.]+->\\[(INFORMATION|WARNING|ERROR)\\] client\\.ServiceTest >> testGet[BCDE] > Este es un .*"));
		}
		// The blank line separates the message lines from the summary.
		assertEquals("", lines[12]);
		assertTrue(text.endsWith("* TEST FAILED\n       Errors:   4\n       Warnings: 4\n*******************************************"));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		exp.exportar(result, out);
		// Bytes written to the stream, decoded as ISO-8859-1, must equal the returned string.
		assertEquals(text, out.toString("ISO-8859-1"));
	}

	@Test
	public void summaryLineFollowsTheWorstType() {
		// Any error fails; warnings without errors pass with a note; info alone passes plainly.
		assertTrue(summary(MessageType.ERROR).contains("* TEST FAILED\n"));
		assertTrue(summary(MessageType.WARNING).contains("* TEST OK (con warnings)\n"));
		assertTrue(summary(MessageType.INFO).contains("* TEST OK\n"));
	}

	private String summary(MessageType type) {
		MethodResult result = new MethodResult("A", "m");
		// Every case gets an INFO message first, so the verdict depends only on the second
		// message's type.
		result.add(new Message(MessageType.INFO, "i"));
		result.add(new Message(type, "t"));
		return (String) exp.exportar(result);
	}
}
