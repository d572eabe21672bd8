package FirstSteps;

import com.ibm.db2.tools.common.MultiLineLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

/**
 * Login dialog.
 */
public class FSSampleDatabaseLogin extends JDialog implements ActionListener {
   /*all the GUI elements for userid label, password label, ok button, cancel button,
    *description text*/
   private JTextField useridField = new JTextField(20);
   public static final String OK = "OK";
   public static final String CANCEL = "Cancel";
   /**
    * The two labels and the description are static, so every dialog instance shares and re-parents
    * the same component objects.
    */
   private static final JLabel useridLabel = new JLabel ( FSStringPool.get(  97));
   private JPasswordField passwordField = new JPasswordField(20);
   private static final JLabel passwordLabel = new JLabel ( FSStringPool.get(  98));
   private static final MultiLineLabel descriptionText = new MultiLineLabel (FSStringPool.get(  96));
   private JButton OKButton = new JButton ( FSStringPool.get(  84));
   private JButton CancelButton = new JButton ( FSStringPool.get(  85));
   private FSUserPasswordReceiver receiver = null;

  /**
   * Constructor of the Database Login dialog.
   * @param frame The owner frame of this dialog.
   * @param receiver The user password receiver object.
   * @param parent The parent Component of this dialog.
   */
  public FSSampleDatabaseLogin (JFrame frame, 
         FSUserPasswordReceiver receiver, Component parent) {
     // Modal, so showing the dialog blocks the caller until OK or Cancel disposes it.
     super(frame, true);
     this.setTitle(FSStringPool.get(100));
     /*specifies the border layout of the dialog including all the components*/
     descriptionText.setOpaque(false);
     descriptionText.setFont(new Font("sansserif", Font.PLAIN, 12));
     JPanel myPanel = new JPanel();
     myPanel.setBorder(new EmptyBorder(new Insets(8,8,8,8)));
     myPanel.setLayout(new BorderLayout());
     myPanel.add("North", descriptionText);
     myPanel.add("Center",makeEntriesPanel(new JPanel()) );
     myPanel.add("South", makeBottomPanel(new JPanel()) );
     this.getContentPane().add(myPanel);
     /*sets the action commands for OKButton and CancelButton*/
     OKButton.setActionCommand( OK);
     CancelButton.setActionCommand(CANCEL);
     /*sets the instance vairable, receiver equal to the parameter, receiver*/
     this.receiver=receiver;
     /*sets this dialog as the action listener of both the buttons*/
     OKButton.addActionListener(this);
     CancelButton.addActionListener(this);
     /*removes the key combination ENTER as the shortcut to a done action*/
     KeyStroke enter = KeyStroke.getKeyStroke( java.awt.event.KeyEvent.VK_ENTER,
                      0);
     // Without this, ENTER in a text field would be consumed by the field's own binding instead of
     // reaching the default OK button.
     useridField.getKeymap().removeKeyStrokeBinding( enter);
     passwordField.getKeymap().removeKeyStrokeBinding(enter);
     /*Defines ok button as the default button*/
     this.getRootPane().setDefaultButton(OKButton);
     /*Sets the max width of descriptionText as current width of dialog minus 16
      */
     descriptionText.setForcedWidth(getPreferredSize().width - 16);
     // Packed after the forced width is set so the multi-line description wraps to the dialog
     // width before the final size is taken.
     pack();
     /*centers the dialog on the JDialog that contains the parent component*/
     try {
       // getJDialog returns null when the parent sits in no JDialog, and a null parent also throws
       // here; the catch then leaves the dialog at its default location.
       Point parentTopLeft = getJDialog ( parent).getLocation();
       Dimension parentSize = getJDialog( parent).getSize();
       Dimension mySize = this.getSize();
       // Offsets the parent's corner by half the size difference, e.g. parent 400x300 and dialog
       // 300x200 gives an offset of (50,50); a larger dialog gives negative offsets.
       parentTopLeft.translate ( (parentSize.width-mySize.width) /2,
         (parentSize.height-mySize.height) /2 );
       this.setLocation(parentTopLeft);
    } catch (NullPointerException dontComputeOffset) { }
    /*makes the dialog non-resizable and grabs focus*/
    setResizable(false);
    useridField.grabFocus();
  }

  /**
   * gets the Jdialog that the component sits in
   * @param compo The Component whose corresponding Dialog is to be given.
   * @return The corresponding Dialog of the Component.
   */
  JDialog getJDialog( Component compo) {
    // Starts at the parent, so the component itself is never returned even if it is a JDialog;
    // compo must not be null.
    Component partOfParent = compo.getParent();
    /*makes a search throug the parents of the component until find JDialog
     object*/
    do if ( partOfParent instanceof JDialog) return ( (JDialog)partOfParent);
      while ( ( partOfParent=partOfParent.getParent()) != null);
    // Reached only when no ancestor is a JDialog.
    return null;
  }

  /**
   * Getter method that returns the current text in the UserId field
   * @return The current text in the UserId field.
   */
  public String getUsername() { return useridField.getText(); }

  /**
   * Getter method that returns the current text in the password field
   * @return The current text in the password field.
   */
  public String getPassword() { return new String( passwordField.getPassword()); }

  /**
   * Implements the interface actionPerformed. Parameters are the action then
   * action performed.
   * @param myEvent The action performed. Either OK or Cancel.
   */
  public void actionPerformed( ActionEvent myEvent) {
    String event = myEvent.getActionCommand();
    // With no receiver both buttons do nothing, not even close the dialog.
    if ( receiver != null) {
      if ( event.equals(OK)) {
        // Disposed before the receiver is called, so the receiver sees the dialog already closed
        // while the field text is still readable.
        dispose();
        receiver.setUserPass( getUsername(), getPassword());
      } else if ( event.equals (CANCEL) ) {
        dispose();
        // null user and password tell the receiver the login was cancelled.
        receiver.setUserPass(null , null);
      }
    }
  }

  /**
   * Creates the panel that will contain the user and password labels and fields.
   * @param p The Panel that will contain all the components.
   * @return The main panel. A container for all the particular GUI components.
   */
  private JPanel makeEntriesPanel ( JPanel p) {
    /*Horizontal boxlayout of p*/
    p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
    p.setBorder(new EmptyBorder(new Insets(8,4,8,4)));
    /* The left column, labels; the right column, fields*/
    Container leftColumn = new JPanel();
    leftColumn.setLayout(new BoxLayout(leftColumn, BoxLayout.Y_AXIS));
    Container rightColumn= new JPanel();
    rightColumn.setLayout(new BoxLayout(rightColumn, BoxLayout.Y_AXIS));
    /*sets the positions of all the components including the components in the
     left and right columns*/
    leftColumn.add ( useridLabel);
    leftColumn.add(Box.createVerticalStrut(5));
    leftColumn.add ( passwordLabel);
    rightColumn.add ( useridField);
    // Caps the height at the preferred height so the BoxLayout column does not stretch the field
    // vertically.
    useridField.setMaximumSize( new Dimension(useridField.getMaximumSize().width,
                                          useridField.getPreferredSize().height) );
    rightColumn.add(Box.createVerticalStrut(5));
    rightColumn.add ( passwordField);
    passwordField.setMaximumSize( new Dimension(passwordField.getMaximumSize().width,
                                         passwordField.getPreferredSize().height) );
    p.add(leftColumn);
    p.add(Box.createHorizontalStrut(12));
    p.add(rightColumn);
    // Glue takes leftover width so the columns stay at the left.
    p.add(Box.createGlue());
    return p;
  }

  /**
   * Creates the bottom panel which includes the etched line and the button panel.
   **/
  private JPanel makeBottomPanel ( JPanel p) {
    p.setLayout(new BorderLayout());
    FSEtchedLine line = new FSEtchedLine();
    line.setEdges(0,0);
    p.add("North",line);
    p.add("South",makeButtonPanel(new JPanel()));
    return p;
  }

  /**
   * Creates the panel that stores OK and Cancel buttons.
   * @param p The panel that will contain buttons.
   * @return The panel that will contain buttons.
   */
  private JPanel makeButtonPanel ( JPanel p) {
    p.setBorder(new EmptyBorder(new Insets(8,8,8,8)));
    p.setLayout ( new FlowLayout(FlowLayout.RIGHT) );
    /*OK and Cancel buttons are set in p*/
    Container buttons = new JPanel();
    // One row with a 6-pixel gap; GridLayout gives both buttons the same width.
    buttons.setLayout( new GridLayout(1,3,6,0));
    buttons.add(OKButton);
    buttons.add(CancelButton);
    p.add(buttons);
    return p;
  }
}
