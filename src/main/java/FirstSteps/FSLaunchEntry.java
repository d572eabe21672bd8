/*
 * An abstract panel that acts as one button in a launch menu, showing its label in a non-focusable
 * text area centred vertically at a fixed 60-pixel height. Mouse and focus events from the text
 * area and the panel come to the same handlers, so the whole surface behaves as one button. When
 * it gains focus or the pointer enters, it lights up white and pushes its title and description
 * into a shared description panel, which must first be attached with setDescriptionPanel. A press
 * followed by a release without leaving, or Enter or Space, calls the subclass's execute, but only
 * while the entry is clickable.
 */
package FirstSteps;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.MultiLineEvent;
import com.ibm.db2.tools.common.MultiLineListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public abstract class FSLaunchEntry extends FSFocusableJPanel
          implements MouseListener, KeyListener, FocusListener,
          MultiLineListener {

  private String description = null;
  private String descriptionTitle = null;
  private FSDescriptionPanel descriptionPanel = null;
  protected FSNonFocusTextArea textArea;
  /**
   * Colours for the entry background; LIGHT_BACKGROUND_COLOR is the default for the constructors
   * that take no colour.
   */
  protected static Color DARK_BACKGROUND_COLOR = new Color(163, 185, 163);
  protected static Color LIGHT_BACKGROUND_COLOR = new Color(196, 211, 196);
  /**
   * Resting background, restored whenever the entry loses focus or is made not clickable; white is
   * used only as the focus highlight.
   */
  private Color bgColor;
  private boolean clickable = true;
  /**
   * Set by a press (or by entering with the left button held) and cleared on exit, so a release
   * runs execute only if the pointer stayed on the entry since the press.
   */
  private boolean executeFlag = false;
  /**
   * Fixed preferred height of every entry, reapplied whenever the button text changes.
   */
  private final static int BUTTON_HEIGHT = 60;


  public FSLaunchEntry() {
    this(LIGHT_BACKGROUND_COLOR);
  }


  public FSLaunchEntry(
      Color c) {
    this(null, null, null, c);
  }


  public FSLaunchEntry(
      String name,
      String title,
      String description) {
    this(name, title, description, LIGHT_BACKGROUND_COLOR);
  }


  /**
   * Every other constructor delegates here; null name, title or description give an empty text
   * area or empty strings.
   */
  public FSLaunchEntry(
      String name,
      String title,
      String description,
      Color c) {

    if (name != null) {
      textArea = new FSNonFocusTextArea(name);
    } else {
      textArea = new FSNonFocusTextArea();
    }
    textArea.setOpaque(false);
    // Caps the text area's maximum height at its minimum height so BoxLayout cannot stretch it,
    // letting the glue above and below centre it vertically.
    textArea.setMaximumSize(
        new Dimension(
        textArea.getMaximumSize().width,
        textArea.getMinimumSize().height));
    textArea.setEditable(false);
    // The text area covers most of the panel, so it forwards its mouse and focus events to this
    // entry's handlers.
    textArea.addMouseListener(this);
    textArea.addFocusListener(this);

//
//  Add an EmptyBorder to the Main panel to give additional spacing to the
//  label
//
    setBorder(new EmptyBorder(new Insets(0, 10, 0, 0)));
    setOpaque(true);
    // Starts clickable, so the hand cursor is set on both the panel and the text area.
    setCursors(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    bgColor = c;
    setBackground(bgColor);

//
//  Use BoxLayout to allow the text area to be centered vertically
//
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(Box.createVerticalGlue());
    add(textArea);
    add(Box.createVerticalGlue());

    // Null title or description becomes an empty string, so the getters return non-null values at
    // least until a setter is called with null.
    if (description != null) {
      this.description = description;
    } else {
      this.description = new String();
    }

    if (title != null) {
      this.descriptionTitle = title;
    } else {
      this.descriptionTitle = new String();
    }

//
//  Widen the panel and fix its height to the button height
//
    setPreferredSize(
        new Dimension(
        getPreferredSize().width + 40,
        BUTTON_HEIGHT));

    // Left alignment keeps entries flush in the vertical BoxLayout column they are stacked into.
    setAlignmentX(Component.LEFT_ALIGNMENT);
  }


  /*
   * Use setCursors() and NOT setCursor() to change the Cursor!!!
   */
  public void setCursors(
      java.awt.Cursor cursor) {
    // The text area keeps its own cursor unless set here too, so calling only setCursor would
    // leave the label area showing a different pointer.
    textArea.setCursor(cursor);
    setCursor(cursor);
  }


  /**
   * Subclasses can override this; the main panel only adds some entries when it returns true.
   */
  public boolean isAvailable() {
    return true;
  }



  public void setDescriptionText(
      String description) {
    this.description = description;

  }


  public void setDescriptionTitle(
      String title) {
    this.descriptionTitle = title;

  }


  public void setButtonText(
      String name) {
    textArea.setText(name);
//
//  Update the size of the text area and widen the panel again, from the new text's width
//
   textArea.setMaximumSize(
        new Dimension(
        textArea.getMaximumSize().width,
        textArea.getMinimumSize().height));

    // Clearing the preferred size first makes getPreferredSize recompute from the layout;
    // otherwise a 150-pixel entry set to 190 would become 230 on the next call instead of being
    // sized from the new text.
    setPreferredSize(null);
    setPreferredSize(
        new Dimension(
        getPreferredSize().width + 40,
        BUTTON_HEIGHT));

  }



  public String getDescription() {
    return description;
  }


  public String getTitle() {
    return descriptionTitle;
  }


  public void setDescriptionPanel(
      FSDescriptionPanel descPanel) {
    // The description panel is shared by all entries, and this entry registers itself as a
    // listener on it.
    descriptionPanel = descPanel;
    if (descriptionPanel != null)
      descPanel.registerListener(this);
  }


  public void setClickable() {
    CommonTrace td = null;

    if (CommonTrace.isTrace())
      td = CommonTrace.create("first_steps",
          "FSLaunchEntry",
          this,
          "setClickable()");

    clickable = true;
    setCursors(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    setFocusTraversable(true);
    textArea.setForeground(Color.black);

    // Mirrors focusGained, so an entry re-enabled while it already holds focus keeps the white
    // highlight.
    if (hasFocus())
      setBackground(Color.white);
    else 
       setBackground(bgColor);
    textArea.setBackground(Color.white);
    // Re-enabling also refreshes the shared description with this entry's text.
    if (descriptionPanel != null) {
      descriptionPanel.updateDescription(description, descriptionTitle);
    }
    repaint();

    CommonTrace.exit(td);
  }


  public void setNotClickable() {
    CommonTrace td = null;

    if (CommonTrace.isTrace())
      td = CommonTrace.create("first_steps",
          "FSLaunchEntry",
          this,
          "setNotClickable()");

    // Drops the hand cursor and focus traversal and greys the label; the description panel is left
    // unchanged.
    clickable = false;
    setCursors(Cursor.getDefaultCursor());
    setFocusTraversable(false);
    setBackground(bgColor);

    textArea.setForeground(Color.gray);
    repaint();
    CommonTrace.exit(td);
  }


  /**
   * The entry's action, supplied by each subclass and called from mouseReleased or from Enter or
   * Space in keyPressed.
   */
  public abstract void execute();


    public void mouseClicked(MouseEvent e) {
    }

    /**
     *  Takes the focus when the mouse enters a clickable entry.
     */
    public void mouseEntered(MouseEvent e) {
      CommonTrace td = null;

      if (CommonTrace.isTrace())
         td = CommonTrace.create("first_steps",
                 "FSLaunchEntry",
                 this,
                 "mouseEntered(MouseEvent e)",
                  new Object [] {e});

      Object obj = e.getSource();
      // Entering with the left button already held arms the entry, so a press that began elsewhere
      // can still run it on release here.
      if ((obj == textArea || obj == this) && SwingUtilities.isLeftMouseButton(e))
        executeFlag = true;

      if (clickable) {
        // Grabbing focus triggers focusGained, which updates the description; if focus is already
        // here that event will not come, so the description is updated directly.
        if (!hasFocus()){
          grabFocus();
        }
        else if (descriptionPanel != null)
          descriptionPanel.updateDescription(description, descriptionTitle);
        }

      CommonTrace.exit(td);
    }


    public void mouseExited(MouseEvent e) {
      CommonTrace td = null;

      if (CommonTrace.isTrace())
         td = CommonTrace.create("first_steps",
                 "FSLaunchEntry",
                 this,
                 "mouseExited(MouseEvent e)",
                  new Object [] {e});

      // Leaving disarms the entry so a release elsewhere does not run it.
      executeFlag = false;
      CommonTrace.exit(td);
    }

    public void mousePressed(MouseEvent e) {
      CommonTrace td = null;

      if (CommonTrace.isTrace())
         td = CommonTrace.create("first_steps",
                 "FSLaunchEntry",
                 this,
                 "mousePressed(MouseEvent e)",
                  new Object [] {e});

      // Any mouse button arms the entry here, unlike the left-button check in mouseEntered.
      executeFlag = true;
      CommonTrace.exit(td);
    }

    /**
     *  Runs the entry if the press started on it and it is clickable.
     */
    public void mouseReleased(MouseEvent e) {
      CommonTrace td = null;

      if (CommonTrace.isTrace())
         td = CommonTrace.create("first_steps",
                 "FSLaunchEntry",
                 this,
                 "mouseReleased(MouseEvent e)",
                  new Object [] {e});

      if (executeFlag && clickable)
        execute();

      CommonTrace.exit(td);
    }

  public void focusGained(
      FocusEvent fe) {
    CommonTrace td = null;

    if (CommonTrace.isTrace())
       td = CommonTrace.create("first_steps",
               "FSLaunchEntry",
               this,
               "focusGained(FocusEvent fe)",
                new Object [] {fe});

    // Not-clickable entries keep their resting colour and do not replace the description.
    if (clickable) {
      setBackground(Color.white);
      repaint();
      if (descriptionPanel != null) {
        descriptionPanel.updateDescription(description, descriptionTitle);
      }
    }

    CommonTrace.exit(td);
  }


  public void focusLost(
      FocusEvent fe) {
    CommonTrace td = null;

    if (CommonTrace.isTrace())
       td = CommonTrace.create("first_steps",
               "FSLaunchEntry",
               this,
               "focusLost(FocusEvent fe)",
                new Object [] {fe});

    if (clickable) {
      setBackground(bgColor);
      repaint();
    }

    CommonTrace.exit(td);
  }


  /**
   * Runs the entry on Enter or Space.
   */
  public void keyPressed(
      KeyEvent e) {

    if (clickable) {
      int keyCode = e.getKeyCode();
      if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE) {
        // Resets the label to black before the action runs.
        textArea.setForeground(Color.black);
        execute();
      }
    }
  }


  public void keyTyped(
      KeyEvent e) {
  }


  public void keyReleased(
      KeyEvent e) {
  }


  public void linkStateChanged(
      MultiLineEvent e) {
    // Only LINK_ACTIVATED is matched, and it takes no action.
    switch (e.getEventType()) {
      case MultiLineEvent.LINK_ACTIVATED:
        break;
    }
  }

}
