package talmenix.test.export;

import talmenix.test.common.TestResult;

import client.ServiceTest;

import java.io.OutputStream;

/**
 * Both methods produce nothing; callers get null or an untouched stream.
 */
public class XMLExporter implements Exporter {
	public Object exportar(TestResult result) {
		return null;
	}

	public void exportar(TestResult result, OutputStream collector) {
	}
	
	
	public static void main(String[] args) {
		XMLExporter exp = new XMLExporter();
		ServiceTest test = new ServiceTest();
		TestResult result = test.doTest();
		System.out.println(exp.exportar(result));
	}
}
