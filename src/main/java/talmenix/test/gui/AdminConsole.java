/*
 * Swing panel that shows a result tree above an HTML pane. The tree mirrors the nesting of group
 * and method results. Selecting a node stores its result in dataAct and lists its messages through
 * the current selector strategy, while the root shows a summary of the whole run. A popup on the
 * HTML pane switches that strategy and redraws, and a popup on the tree exports dataAct to a file.
 * createAndShowGUI wraps the panel in a frame, and main builds it on the event thread.
 */
package talmenix.test.gui;

import talmenix.test.common.MethodResult;
import talmenix.test.common.TestGroupResult;
import talmenix.test.common.TestResult;
import talmenix.test.domain.Message;
import talmenix.test.domain.MessageType;
import talmenix.test.export.Exporter;
import talmenix.test.export.TXTExporter;
import talmenix.test.export.XMLExporter;
import talmenix.test.selector.AllMessagesStrategy;
import talmenix.test.selector.ErrorAndWarningSelectorStrategy;
import talmenix.test.selector.ErrorSelectorStrategy;
import talmenix.test.selector.MessageSelectorStrategy;

import client.ServiceTest;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

public class AdminConsole extends JPanel implements TreeSelectionListener, ActionListener, HyperlinkListener {
	private JEditorPane htmlPane;
	private JTree tree;
	/**
	 * Root of the whole run; both the summary and the tree are built from it.
	 */
	private TestResult data;
	/**
	 * Result of the last selected node, starting as the root; both the filter popup and the export
	 * act on it.
	 */
	private TestResult dataAct;
	/**
	 * Loaded from resources beside this class when the panel is created.
	 */
	private ImageIcon errorIcon = new ImageIcon(AdminConsole.class.getResource("error_co.gif")), 
		warningIcon = new ImageIcon(AdminConsole.class.getResource("warning_co.gif")),
		okIcon = new ImageIcon(AdminConsole.class.getResource("mod_co.gif"));
	private static Image imageDev = Toolkit.getDefaultToolkit().getImage(AdminConsole.class.getResource("dev2.jpg"));
	private JPopupMenu popup;
	private JPopupMenu popupSup;
	/**
	 * Current message filter, kept across selections and replaced only by actionPerformed.
	 */
	private MessageSelectorStrategy strat = new AllMessagesStrategy();
	/**
	 * Component names given to the filter menu items and matched in actionPerformed.
	 */
	private static String SELEC_ALL = "all";
	private static String SELEC_WE = "we";
	private static String SELEC_ERR = "err";


	public AdminConsole(TestResult data) {
		super(new GridLayout(1, 0));
		this.data = data;
		dataAct = data;
		
		DefaultMutableTreeNode top = new DefaultMutableTreeNode("Result");
		// Needs data already set, since the nodes are built from it.
		createNodes(top);
		
		tree = new JTree(top);
		tree.getSelectionModel().setSelectionMode (TreeSelectionModel.SINGLE_TREE_SELECTION);

		// A JTree shows the renderer's tooltips only once it is registered with the tooltip
		// manager.
		ToolTipManager.sharedInstance().registerComponent(tree);
		tree.setCellRenderer(new MyRenderer(errorIcon, warningIcon, okIcon));

		tree.addTreeSelectionListener(this);
		tree.addMouseListener(new PopupSupListener(this));

		JScrollPane treeView = new JScrollPane(tree);
		
		
		htmlPane = new JEditorPane("text/html", "");
		htmlPane.setEditable(false);
		htmlPane.addHyperlinkListener(this);
		htmlPane.addMouseListener(new PopupListener(this));
		// htmlPane is created just above and showResume writes into it, so this call must follow.
		showResume();
		JScrollPane htmlView = new JScrollPane(htmlPane);

		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPane.setTopComponent(treeView);
		splitPane.setBottomComponent(htmlView);

		Dimension minimumSize = new Dimension(100, 50);
		htmlView.setMinimumSize(minimumSize);
		treeView.setMinimumSize(minimumSize);
		splitPane.setDividerLocation(180); 
		splitPane.setPreferredSize(new Dimension(500, 300));

		add(splitPane);
		
		
		// The popup listeners read popup and popupSup only when a mouse event arrives, so building
		// the menus last still has them ready for the first click.
		createPopUp();
		createPopUpSup();
		
	}
	
	public void valueChanged(TreeSelectionEvent e) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)
		tree.getLastSelectedPathComponent();
		
		// A cleared selection gives no node, and the pane is left as it was.
		if (node == null) return;
		
		Object nodeInfo = node.getUserObject();
		// Only the root holds a String; choosing it shows the summary and leaves dataAct at the
		// last chosen result.
		if (nodeInfo != null && !(nodeInfo instanceof String)) {
			dataAct = (TestResult)nodeInfo;
			displayInfo((TestResult)nodeInfo);
		} else {
			showResume();
		}
	}
	
	private void createPopUp() {
		popup = new JPopupMenu();
		JMenuItem mItem;
		// Grouping the radio items keeps exactly one filter checked; All starts checked to match
		// the initial strat.
		ButtonGroup menuGroup = new ButtonGroup();
		
		
		mItem = new JRadioButtonMenuItem("All");
		mItem.addActionListener(this);
		mItem.setName(SELEC_ALL);
		mItem.setSelected(true);
		popup.add(mItem);
		menuGroup.add(mItem);
		
		mItem = new JRadioButtonMenuItem("WARN & ERROR");
		mItem.addActionListener(this);
		mItem.setName(SELEC_WE);
		popup.add(mItem);
		menuGroup.add(mItem);
		
		mItem = new JRadioButtonMenuItem("ERROR");
		mItem.addActionListener(this);
		mItem.setName(SELEC_ERR);
		popup.add(mItem);
		menuGroup.add(mItem);
	}
	
	private void createPopUpSup() {
		popupSup = new JPopupMenu();
		JMenuItem exp = new JMenuItem("Export...");
		// Export gets its own listener, so actionPerformed only sees the three filter items.
		exp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				export_action(e);
			}
		});
		exp.setName("export");
		popupSup.add(exp);
	}
	
	/**
	 * Asks for a file and writes dataAct to it: as XML when the name ends in .xml, as text
	 * otherwise. A failed write is told in a dialog.
	 */
	private void export_action(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		if(chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
		
		File file = chooser.getSelectedFile();
		Exporter exp;
		// The test is case-sensitive: report.xml gives XML, while report.XML or report.txt gives
		// text.
		if(file.getName().endsWith(".xml"))
			exp = new XMLExporter();
		else
			exp = new TXTExporter();
		
		try {
			FileOutputStream out = new FileOutputStream(file);
			// The exporters flush but do not close, so the file is closed here even when the
			// export throws.
			try {
				exp.exportar(dataAct, out);
			} finally {
				out.close();
			}
		} catch(IOException ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage(), "Export", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Summarizes the root data whichever node is selected; errors take precedence over warnings in
	 * the headline.
	 */
	private void showResume() {
		StringBuffer ret = new StringBuffer();
		if(data.errorCount().intValue() > 0) {
			ret.append("<b><font color=#FF0000>TEST FAILED</font></b><br>");
		} else if (data.warningCount().intValue() > 0) {
			ret.append("<b><font color=#FF9900>TEST OK (con warnings)</font></b><br>");
		} else {
			ret.append("<b><font color=#339966>TEST OK</font></b><br>");
		}
		
		ret.append("Errors = ")
			.append(data.errorCount())
			.append("<br>");

		ret.append("Warnings = ")
			.append(data.warningCount())
			.append("<br>");
	
		htmlPane.setText(new StringBuffer()
			.append("<font size=\"3\" >")
			.append(ret.toString())
			.append("</font>")
			.toString());
	}
	
	/**
	 * The parameter shadows the root field. Each message becomes a colored type code, a colon and
	 * its text, so an error reading Foo >> run > failed shows as a red ERROR:Foo >> run > failed
	 * line.
	 */
	private void displayInfo(TestResult data) {
		StringBuffer buf = new StringBuffer();
		Collection msgs = data.getMessages(strat);
		Iterator it = msgs.iterator();
		Message msg;
		while(it.hasNext()) {
			msg = (Message)it.next();
			buf.append(getCode(msg))
				.append(":")
				.append(msg.getMessageText())
				.append("<br>");
		}
		htmlPane.setText(new StringBuffer()
			.append("<font size=\"3\" >")
			.append(buf.toString())
			.append("</font>")
			.toString());	
	}

	/**
	 * Any type other than ERROR and WARNING, INFO included, is labeled INFO in green.
	 */
	private String getCode(Message msg) {
		if(msg.getMessageType().equals(MessageType.ERROR))
			return "<font color=\"#FF0000\">ERROR</font>";
		else if(msg.getMessageType().equals(MessageType.WARNING))
			return "<font color=\"#FF9900\">WARN</font>";
		else
			return "<font color=\"#339966\">INFO</font>";
	}
	
	/**
	 * Recursively mirrors the result tree. A MethodResult becomes a leaf, and anything else is
	 * cast to TestGroupResult and gets a node holding its children in order. A group with two
	 * methods therefore yields one node with two leaves under the Result root. Tree labels come
	 * from each result's toString.
	 */
	private void addData(TestResult data, DefaultMutableTreeNode top) {
		if(data instanceof MethodResult) {
			top.add(new DefaultMutableTreeNode(data));
		} else  {
			DefaultMutableTreeNode mTop = new DefaultMutableTreeNode(data);
			
			Collection results = ((TestGroupResult)data).getResults();
			Iterator it = results.iterator();
			TestResult result;
			while(it.hasNext()) {
				result = (TestResult)it.next();
				addData(result, mTop);
			}
			
			top.add(mTop);
		}
	}

	private void createNodes(DefaultMutableTreeNode top) {
		addData(data, top);
	}
	
	public static void createAndShowGUI(TestResult data) {
		// Must run before the frame is built, since it affects only frames created afterwards.
		JFrame.setDefaultLookAndFeelDecorated(true);

		JFrame frame = new JFrame("Application Test");
		// Closing the window ends the whole program.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		frame.setIconImage(imageDev);

		AdminConsole newContentPane = new AdminConsole(data);
		newContentPane.setOpaque(true);
		frame.setContentPane(newContentPane);

		// Sizes the frame to the panel's preferred size, which the split pane sets to 500 by 300.
		frame.pack();
		frame.setVisible(true);
	}
	
	public void actionPerformed(ActionEvent evt) {
		String aux = ((JMenuItem)evt.getSource()).getName();
		// Each choice replaces the filter and redraws dataAct with it. While the root is still
		// current, this lists the whole run's messages instead of the summary.
		if(aux.equals(SELEC_ALL)) {
			strat = new AllMessagesStrategy();
			displayInfo(dataAct);
		} else if(aux.equals(SELEC_WE)) {
			strat = new ErrorAndWarningSelectorStrategy();
			displayInfo(dataAct);
		} else if(aux.equals(SELEC_ERR)) {
			strat = new ErrorSelectorStrategy();
			displayInfo(dataAct);
		}
	}

	public void hyperlinkUpdate(HyperlinkEvent e) {
		// Only link clicks are reported; entering and leaving a link are ignored.
		if(e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
			System.out.println(e.getDescription());
		}
	}
	
	public static void main(String[] args) {
		// Both the test run and the GUI are built on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI(new ServiceTest().doTest());
			}
		});
	}
	
	
	/**
	 * Picks a tree icon and tooltip from each node's result: errors first, then warnings, else OK.
	 */
	private static class MyRenderer extends DefaultTreeCellRenderer {
		Icon errorIcon;
		Icon okIcon;
		Icon warningIcon;

		public MyRenderer(Icon errorIcon, Icon warningIcon, Icon okIcon) {
			this.errorIcon = errorIcon;
			this.warningIcon = warningIcon;
			this.okIcon = okIcon;
		}

		
		public Component getTreeCellRendererComponent(
		JTree tree, Object value, boolean sel, boolean expanded,
		boolean leaf, int row, boolean hasFocus) {
			// The superclass call sets the label and selection colors, and only the icon and
			// tooltip are changed afterwards.
			super.getTreeCellRendererComponent(
			tree, value, sel, expanded, leaf, row, hasFocus);
			// The root String node keeps the default icon and has no result to inspect.
			if(((DefaultMutableTreeNode)value).getUserObject() instanceof String) {
				return this;
			}
			
			if(isErr(value)) {
				setIcon(errorIcon);
				setToolTipText("<html><b><font size=2>Errors</font></b></html>");
			} else if(isWarn(value)) {
				setIcon(warningIcon);
				setToolTipText("<html><b><font size=2>Warnings</font></b></html>");
			} else {
				setIcon(okIcon);
				setToolTipText("<html><b><font size=2>OK</font></b></html>");
			}
			
			// The same component is returned for every node, so each call resets the icon and
			// tooltip, which all three branches do.
			return this;
		}
		
		/**
		 * Valid only for nodes whose user object is a TestResult, which the String check above
		 * ensures.
		 */
		protected boolean isErr(Object value) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
			TestResult nodeInfo = (TestResult)node.getUserObject();
			return nodeInfo.hasErrors();
		}
		

		protected boolean isWarn(Object value) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
			TestResult nodeInfo = (TestResult)node.getUserObject();
			return nodeInfo.hasWarnings();
		}
	}
	
	
	private static class PopupListener extends MouseAdapter {
		private final AdminConsole console;

		private PopupListener(AdminConsole console) {
			this.console = console;
		}

	    /**
	     * Both press and release are checked because platforms differ on which one is the popup
	     * trigger.
	     */
	    public void mousePressed(MouseEvent e) {
	        maybeShowPopup(e);
	    }

	    public void mouseReleased(MouseEvent e) {
	        maybeShowPopup(e);
	    }

	    private void maybeShowPopup(MouseEvent e) {
	        if (e.isPopupTrigger()) {
	            console.popup.show(e.getComponent(),
	                       e.getX(), e.getY());
	        }
	    }
	}

	/**
	 * Shows the export menu over the tree; the export writes dataAct, the result of the last
	 * selected node.
	 */
	private static class PopupSupListener extends MouseAdapter {
		private final AdminConsole console;

		private PopupSupListener(AdminConsole console) {
			this.console = console;
		}

	    public void mousePressed(MouseEvent e) {
	        maybeShowPopup(e);
	    }

	    public void mouseReleased(MouseEvent e) {
	        maybeShowPopup(e);
	    }

	    private void maybeShowPopup(MouseEvent e) {
	        if (e.isPopupTrigger()) {
	            console.popupSup.show(e.getComponent(),
	                       e.getX(), e.getY());
	        }
	    }
	}
	
	
}
