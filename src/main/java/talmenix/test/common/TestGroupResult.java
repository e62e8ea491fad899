/*
 * Groups child results, which may be method results or further groups, into one tree node. add
 * folds each child's error and warning counts into this group's totals. getMessages walks the
 * children in insertion order and gathers whatever the strategy picks from each.
 */
package talmenix.test.common;

import talmenix.test.selector.MessageSelectorStrategy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class TestGroupResult extends TestResult implements Serializable {
	private Collection results;
	private String descripcion;
	
	public TestGroupResult() {
		descripcion = "";
		results = new ArrayList();
	}
	
	public TestGroupResult(String descripcion) {
		results = new ArrayList();
		this.descripcion = descripcion;
	}
	
	public void add(TestResult result) {
		results.add(result);
		// Counts are read once, when the child is added; messages added to that child afterwards
		// are not reflected here.
		errorCount += result.errorCount().intValue();
		warningCount += result.warningCount().intValue();
	}
	
	public Collection getMessages(MessageSelectorStrategy strategy) {
		Collection messages = new ArrayList();
		
		Iterator it = results.iterator();
		TestResult result;
		
		while(it.hasNext()) {
			result = (TestResult)it.next();
			messages.addAll(result.getMessages(strategy)); 
		}
		
		return messages;
	}
	
	/**
	 * Returns the internal list itself, so adding through it skips the count update that add
	 * performs.
	 */
	public Collection getResults() {
		return results;
	}

	public String getDescripcion() {
		return descripcion;
	}

	
	public void setDescripcion(String string) {
		descripcion = string;
	}

	public String toString() {
		return new StringBuffer()
			.append("TestGroup: ")
			.append(descripcion)
			.toString();
	}
}
