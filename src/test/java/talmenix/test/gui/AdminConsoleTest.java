/*
 * Drives the admin console without a user: finds its tree and editor pane in the component
 * hierarchy, then checks the pane shows the overall summary at start, a node's messages once it is
 * selected, and only its errors after the error filter action.
 */
package talmenix.test.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import client.ServiceTest;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.text.Document;

import org.junit.Test;

public class AdminConsoleTest {
	@Test
	public void paneShowsSummaryThenSelectedNodeThenFilter() throws Exception {
		AdminConsole console = new AdminConsole(new ServiceTest().doTest());
		JTree tree = (JTree) find(console, JTree.class);
		JEditorPane pane = (JEditorPane) find(console, JEditorPane.class);

		String text = text(pane);
		assertTrue(text, text.contains("TEST FAILED") && text.contains("Errors = 4") && text.contains("Warnings = 4"));

		// Result > group > testGetB
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
		// The root's first child is the group, and its first child is testGetB.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) root.getChildAt(0).getChildAt(0);
		// Setting the selection path fires the tree's selection listeners just as a click would,
		// which updates the pane.
		tree.setSelectionPath(new TreePath(node.getPath()));
		assertEquals("INFO:client.ServiceTest >> testGetB > Este es un info "
			+ "WARN:client.ServiceTest >> testGetB > Este es un warning "
			+ "ERROR:client.ServiceTest >> testGetB > Este es un error", text(pane));

		// The console is handed an action from an item named err; the test expects this to filter
		// the selected node's messages to errors only.
		JMenuItem err = new JMenuItem();
		err.setName("err");
		console.actionPerformed(new ActionEvent(err, ActionEvent.ACTION_PERFORMED, ""));
		assertEquals("ERROR:client.ServiceTest >> testGetB > Este es un error", text(pane));
	}

	private static String text(JEditorPane pane) throws Exception {
		Document doc = pane.getDocument();
		// Trimming and collapsing whitespace to single spaces makes the checks ignore the pane's
		// layout and line breaks.
		return doc.getText(0, doc.getLength()).trim().replaceAll("\\s+", " ");
	}

	/**
	 * Depth-first search that returns the first component of the type, so child order decides
	 * which one is found; returns null if none.
	 */
	private static Component find(Container parent, Class type) {
		Component[] children = parent.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i]))
				return children[i];
			if (children[i] instanceof Container) {
				Component found = find((Container) children[i], type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
