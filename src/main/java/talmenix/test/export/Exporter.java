/*
 * Turns a result tree into an exported form, either returned as a value or written to a stream.
 */
package talmenix.test.export;

import talmenix.test.common.TestResult;

import java.io.IOException;
import java.io.OutputStream;

public interface Exporter{
	public Object exportar(TestResult result);
	
	public void exportar(TestResult result, OutputStream collector) throws IOException;
}
