/*
 * Anything that can run its checks and return a result tree.
 */
package talmenix.test.common;

public interface Testeable {
	public TestResult doTest();
}
