/*
 * Builds the XML by hand in a string buffer, passing message text and type descriptions through
 * escapar so their characters are read as text and not as markup.
 */
package talmenix.test.export;

import talmenix.test.common.TestResult;
import talmenix.test.domain.Message;
import talmenix.test.selector.AllMessagesStrategy;

import client.ServiceTest;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * Exports every message of the result, in order, and the counts of errors and warnings as an XML
 * document; the stream form writes it as UTF-8 and flushes the caller's stream without closing it.
 */
public class XMLExporter implements Exporter {
	public Object exportar(TestResult result) {
		StringBuffer str = new StringBuffer();
		str.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		str.append("<result>\n");
		
		Iterator it = result.getMessages(new AllMessagesStrategy()).iterator();
		Message msg;
		while(it.hasNext()) {
			msg = (Message)it.next();
			str.append("\t<message type=\"");
			str.append(escapar(msg.getMessageType().getDescription()));
			str.append("\" timeStamp=\"");
			// Written as the raw millisecond count with no date formatting, unlike the text
			// export.
			str.append(msg.getTimeStamp());
			str.append("\">");
			str.append(escapar(msg.getMessageText()));
			str.append("</message>\n");
		}
		
		str.append("\t<errors>");
		str.append(result.errorCount());
		str.append("</errors>\n");
		str.append("\t<warnings>");
		str.append(result.warningCount());
		str.append("</warnings>\n");
		str.append("</result>\n");
		return str.toString();
	}

	public void exportar(TestResult result, OutputStream collector) throws IOException {
		// Encoding the string as UTF-8 matches the encoding named in the XML declaration.
		collector.write(((String)exportar(result)).getBytes("UTF-8"));
		collector.flush();
	}
	
	/**
	 * Replaces &, <, > and " with their entity forms and copies every other char unchanged; for
	 * example a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
	 */
	private String escapar(String text) {
		StringBuffer str = new StringBuffer();
		for(int i=0;i<text.length();i++) {
			char c = text.charAt(i);
			// Each input char is visited once and the output is never rescanned, so an entity just
			// written is not escaped again.
			if(c == '&') str.append("&amp;");
			else if(c == '<') str.append("&lt;");
			else if(c == '>') str.append("&gt;");
			else if(c == '"') str.append("&quot;");
			else str.append(c);
		}
		return str.toString();
	}
	
	/**
	 * Runs a ServiceTest and prints its XML to standard output.
	 */
	public static void main(String[] args) {
		XMLExporter exp = new XMLExporter();
		ServiceTest test = new ServiceTest();
		TestResult result = test.doTest();
		System.out.println(exp.exportar(result));
	}
}
