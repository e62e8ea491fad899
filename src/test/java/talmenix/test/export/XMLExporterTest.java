package talmenix.test.export;

import static org.junit.Assert.assertEquals;

import talmenix.test.common.MethodResult;
import talmenix.test.common.TestResult;
import talmenix.test.domain.Message;
import talmenix.test.domain.MessageType;

import client.ServiceTest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Checks the XML exporter by parsing its output: the stream and string forms must match, every
 * message becomes an element with its type and text, the counts appear as elements, and markup
 * characters in text are escaped.
 */
public class XMLExporterTest {
	private XMLExporter exp = new XMLExporter();

	@Test
	public void sampleRunParsesWithItsMessagesAndCounts() throws Exception {
		TestResult result = new ServiceTest().doTest();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		exp.exportar(result, out);
		// Bytes written to the stream, decoded as UTF-8, must equal the returned string.
		assertEquals(exp.exportar(result), out.toString("UTF-8"));

		Document doc = parse(out.toByteArray());
		// All twelve messages become message elements, info ones included; the twelfth is
		// testGetE's error, the last one added.
		assertEquals(12, doc.getElementsByTagName("message").getLength());
		Element last = (Element) doc.getElementsByTagName("message").item(11);
		assertEquals("ERROR", last.getAttribute("type"));
		assertEquals("client.ServiceTest >> testGetE > Este es un error", last.getTextContent());
		// The errors and warnings elements hold the counts as text.
		assertEquals("4", doc.getElementsByTagName("errors").item(0).getTextContent());
		assertEquals("4", doc.getElementsByTagName("warnings").item(0).getTextContent());
	}

	@Test
	public void markupInTextComesBackIntact() throws Exception {
		MethodResult result = new MethodResult("A", "m");
		// The text mixes a less-than sign, ampersands, quotes and a CDATA end marker, so the
		// exporter must escape it well enough for a parser to give back the exact text.
		result.add(new Message(MessageType.INFO, "a < b && \"c\" ]]>"));
		Document doc = parse(((String) exp.exportar(result)).getBytes("UTF-8"));
		// The expected text gains the class and method prefix from formatting.
		assertEquals("A >> m > a < b && \"c\" ]]>", doc.getElementsByTagName("message").item(0).getTextContent());
	}

	private static Document parse(byte[] xml) throws Exception {
		// Uses the JDK's default DOM parser; malformed output throws and fails the test.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml));
	}
}
