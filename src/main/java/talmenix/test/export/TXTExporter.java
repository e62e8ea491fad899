/*
 * Renders a result as plain text: every message picked by the all-messages strategy on its own
 * line, then a starred banner with the verdict and the two counts.
 */
package talmenix.test.export;

import talmenix.test.common.TestResult;
import talmenix.test.domain.Message;
import talmenix.test.selector.AllMessagesStrategy;

import client.ServiceTest;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Iterator;

public class TXTExporter implements Exporter {
	public Object exportar(TestResult result) {
		StringBuffer str = new StringBuffer();
		Collection msgs = result.getMessages(new AllMessagesStrategy());
		Iterator it = msgs.iterator();
		Message msg;
		
		while(it.hasNext()) {
			msg = (Message)it.next();
			str.append(msg);
			str.append("\n");
		}
		
		str.append("\n*******************************************\n");
		
		
		// Errors win over warnings: 0 errors and 2 warnings gives TEST OK (con warnings), while 1
		// error and 2 warnings gives TEST FAILED.
		if(result.errorCount().intValue() > 0) {
			str.append("* TEST FAILED\n");
		} else if(result.warningCount().intValue() > 0) {
			str.append("* TEST OK (con warnings)\n");
		} else {
			str.append("* TEST OK\n");
		}
		
		str.append("       Errors:   ");
		str.append(result.errorCount());
		str.append("\n");
		str.append("       Warnings: ");
		str.append(result.warningCount());
		str.append("\n");
		str.append("*******************************************");

		
		
		return str.toString();
	}

	public void exportar(TestResult result, OutputStream collector)throws IOException {
		DataOutputStream out = new DataOutputStream(collector);
		// writeBytes keeps only the low eight bits of each char; the stream is flushed but left
		// open for the caller to close.
		out.writeBytes((String)exportar(result));
		out.flush();
	}
	
	/**
	 * Runs a ServiceTest and prints its text report to standard output.
	 */
	public static void main(String[] args) {
		TXTExporter exp = new TXTExporter();
		ServiceTest test = new ServiceTest();
		TestResult result = test.doTest();
		System.out.println(exp.exportar(result));
	}
}
