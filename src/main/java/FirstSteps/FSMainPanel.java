/*
 * Builds the main window content: a banner across the top with welcome and version labels, a
 * wallpaper in the centre holding a column of launch entries beside a shared description panel,
 * and a plain strip at the bottom. Construction order matters: makeUpperPanel creates descPanel,
 * which makeDescriptionPanel and every entry in makeLabelsPanel use, and wallPaper must exist
 * before makeLabelsPanel may enlarge it. Which entries appear depends on whether the install is
 * connect-only, client-only or Unix. The up and down arrows are mapped once to Tab and Shift-Tab
 * to start keyboard movement through the column. The create-sample and Exit entries are kept in
 * static fields so the static enablePanelButtons can toggle them.
 */
package FirstSteps;

import com.ibm.db2.tools.common.support.AssistManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

class FSMainPanel extends JPanel implements ActionListener {
    /**
     * Shared description panel created in makeUpperPanel; every launch entry is registered with it
     * and writes its title and text into it.
     */
    FSDescriptionPanel descPanel;
    private final GridBagConstraints c = new GridBagConstraints();

    private JCheckBox rebootCB = null;

    public final static Color MENU_BACKGROUND;
    public final static Color SEPERATOR_LINE;
    private final static Color BUTTON_COLOUR;
    private final static Color BOTTOM_PANEL_COLOUR;
    /**
     * Used as the bottom strip's width, as the description panel's square preferred size, and as
     * the column height below which a spacer line is added.
     */
    private final static int DEFAULT_HEIGHT = 400;
    String welcomeString;
    private FSWallpaper wallPaper;
    private String country = null;
    /**
     * Static so that enablePanelButtons can reach them without an instance; each new FSMainPanel
     * overwrites them.
     */
    private static FSLaunchEntry createSampleDatabase = null;
    private static FSLaunchEntry workWithSampleDatabase = null;
    private static FSLaunchEntry exit = null;
    private static FSLaunchEntry catalogueSampleDatabase = null;
    private static FSLaunchEntry createYourOwnDatabase = null;
    private Locale locale = null;

    FSImagePanel upperPanel = null;
    
    /**
     * Kept as a field so the left-arrow listener built in makeLabelsPanel can move focus back to
     * it.
     */
    FSLaunchEntry workWithDB2Urls = null;
    
    static {
        MENU_BACKGROUND = new Color(102, 102, 136);

        SEPERATOR_LINE = new Color(255, 255, 255);
        BUTTON_COLOUR = new Color(196, 211, 196);
        BOTTOM_PANEL_COLOUR = new Color(221, 221, 221);
    }

    /*
     *  constructor for main panel
     */
    public FSMainPanel() {
        locale = AssistManager.getPreferredLanguage();
        // The country code picks smaller banner and description fonts for some locales later on.
        country = locale.getCountry();
        setLayout(new BorderLayout());
        setBackground(Color.white);

        // Must run before makeMainPanel, since it creates descPanel.
        add("North", makeUpperPanel());
	 
        // Created before makeMainPanel runs, because makeLabelsPanel reads and may enlarge its
        // preferred size.
        wallPaper = new FSWallpaper(FSUtilities.getImage("FirstSteps/images/fsback.gif"));
        wallPaper.setLayout(new BorderLayout());
        wallPaper.add("Center",makeMainPanel());
	// Non-opaque so the panels it holds are drawn over the background it paints.
	wallPaper.setOpaque(false);
	add("Center", wallPaper);
	add("South", makeBottomPanel());
    }

    // bottom spacer panel
    private JPanel makeBottomPanel() {
       JPanel bottomPanel = new JPanel();
        bottomPanel.setBackground(BOTTOM_PANEL_COLOUR);
        bottomPanel.setBorder(new EmptyBorder(new Insets(0, 15, 0, 0)));
        // BorderLayout's south region uses only the preferred height, so this strip is 30 pixels
        // tall and stretches to the window width whatever the 400 given here.
        bottomPanel.setPreferredSize(new Dimension(DEFAULT_HEIGHT, 30));
        
        return bottomPanel; 
    }
	
    private JPanel makeUpperPanel() {

        JLabel upperLabel = new JLabel();
       
        // If connect only, use the connect-only welcome text
        // Else if client only, use the client-only welcome text
        // Else use the general welcome text
		
        if (FSUtilities.isConnectOnly()){
        	welcomeString = FSStringPool.get(8);
        	upperLabel.setText(FSStringPool.get(91));
        }
        else 
        {	
        	upperLabel.setText(FSStringPool.get(90));
        	if (FSUtilities.IsClientOnly()) {
		welcomeString = FSStringPool.get(7);
        	} 
        	else 
        	{
        		welcomeString = FSStringPool.get(6);
        	}
        }
        
        // The description panel shows the welcome text until an entry replaces it.
        descPanel = new FSDescriptionPanel(welcomeString,
                FSStringPool.get(5));

        upperPanel = new FSImagePanel("FirstSteps/images/lp_frs_branded_banner.gif");
        upperPanel.setLayout(new BoxLayout(upperPanel, BoxLayout.Y_AXIS));

        upperLabel.setOpaque(false);
        upperLabel.setFont(new Font("Helvetica", Font.PLAIN, 18));
        upperLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        upperLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
        upperLabel.setForeground(Color.black);

        // Use the GridBagLayout to position our label and align it correctly
        upperPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        // One column, three rows for the heading, subtitle and version labels; full weights let
        // the cell absorb spare space and the south-west anchor with a 54-pixel left inset keeps
        // the labels at the bottom left of the banner.
        gbc.gridx = 0;
        gbc.gridy = 0;

        gbc.weightx = 1.0d;
        gbc.weighty = 1.0d;
        // Internal padding widens each label by 92 pixels; vertical padding is set per row (12, 6,
        // 15) to space them.
        gbc.ipadx = 92;
        gbc.ipady = 12;

        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.insets = new Insets(0, 54, 0, 0);

        upperPanel.add(upperLabel, gbc);

        JLabel uiLabel = new JLabel(FSStringPool.get(92)); 
	
		
        uiLabel.setOpaque(false);
        uiLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
        uiLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
        uiLabel.setForeground(Color.black);

        // Position the next Label directly below
        gbc.gridy = 1;
        gbc.ipady = 6;
        upperPanel.add(uiLabel, gbc);

        JLabel versionLabel = new JLabel(FSStringPool.get(0));
        versionLabel.setOpaque(false);

        // Smaller font for Czech
        if (country.equals("CZ")) {
            versionLabel.setFont(new Font("Helvetica", Font.BOLD, 16));
        } else {
            versionLabel.setFont(new Font("Helvetica", Font.BOLD, 22));
        }
        versionLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
        //add color to the label
       versionLabel.setForeground(new Color(45,136,59));
       
        
        // Position the next Label directly below
        gbc.gridy = 2;
        gbc.ipady = 15;
        
        upperPanel.add(versionLabel, gbc);

    // Clicking the banner moves focus to the reboot checkbox when one exists.
    upperPanel.addMouseListener (new MouseListener(){
public void mouseClicked(MouseEvent mevt)
    {if (rebootCB != null) rebootCB.grabFocus();}
    public void mouseEntered(MouseEvent mevt){}
    public void mouseExited(MouseEvent mevt){}
    public void mousePressed(MouseEvent mevt){}
    public void mouseReleased(MouseEvent mevt){} }
);

	return upperPanel;
    }

    private JPanel makeMainPanel() {
        JPanel mainPanel = new JPanel();
        // Horizontal row: entry column, then description panel, then glue that keeps both packed
        // to the left.
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.X_AXIS));
        {
            mainPanel.setOpaque(false);
            mainPanel.add(makeLabelsPanel());
            mainPanel.add(makeDescriptionPanel());
            mainPanel.add(Box.createHorizontalGlue());

        }
        return mainPanel;
    }

    private JPanel makeDescriptionPanel() {
        // The plain JPanel wrapper uses its default FlowLayout, so descPanel keeps its 400 by 400
        // preferred size instead of being stretched by the outer BoxLayout.
        JPanel descriptionPanel = new JPanel();

        {
            descPanel.setBorder(new EmptyBorder(new Insets(25, 10, 10, 10)));
            descPanel.setPreferredSize(new Dimension(DEFAULT_HEIGHT, DEFAULT_HEIGHT));
            // Force the width of the description panel
            descPanel.setForcedWidth(380);
            descPanel.setOpaque(false);
            descPanel.setForeground(Color.black);
            descPanel.setTitleFont(new Font("sansserif", Font.BOLD, 20));
            descPanel.setBodyFont(new Font("sansserif", Font.BOLD, 12));
            // Far East locales use plain fonts
            if (country.equals("TW") || country.equals("CN") || country.equals("JP") || country.equals("KR")) {
                descPanel.setTitleFont(new Font("sansserif", Font.PLAIN, 15));

                descPanel.setBodyFont(new Font("sansserif", Font.PLAIN, 13));
            }
            descriptionPanel.setOpaque(false);
            descriptionPanel.add(descPanel);
        }
        return descriptionPanel;

    }

    /**
     * Builds the entry column and totals its size by hand: each added entry adds its preferred
     * height plus 1 for its separator line, and maxWidth starts at 195 and grows to the widest
     * entry. With entries at FSLaunchEntry's 60-pixel height, six entries total 366 and eight
     * total 488.
     */
    private JPanel makeLabelsPanel() {
        JPanel labelsPanel = new JPanel();
        JPanel totalPanel = new JPanel();

        int totalHeight = 0;
        int maxWidth = 195;
        Dimension d = null;

        int separatorHeight = 1; // height of separator

        totalPanel.setBackground(BUTTON_COLOUR);

        labelsPanel.setLayout(new BoxLayout(labelsPanel, BoxLayout.Y_AXIS));

        // Bound for the whole focused window, so the arrows reach actionPerformed wherever focus
        // is, until actionPerformed removes them.
        registerKeyboardAction(this, "DOWN", KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        registerKeyboardAction(this, "UP", KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        totalPanel.setLayout(new BoxLayout(totalPanel, BoxLayout.Y_AXIS));

        labelsPanel.setOpaque(false);
        // Client-only installs catalogue the sample database, others create it
        if (FSUtilities.IsClientOnly()) {
            catalogueSampleDatabase = new FSCatalogueSampleDatabases();
            if (catalogueSampleDatabase.isAvailable()) {
                catalogueSampleDatabase.setDescriptionPanel(descPanel);
                labelsPanel.add(catalogueSampleDatabase);
                // Each entry is followed by a separator line, which is why 1 is added for every
                // entry.
                labelsPanel.add(new FSLine(SEPERATOR_LINE));
                totalHeight += separatorHeight;

                d = catalogueSampleDatabase.getPreferredSize();
                totalHeight += d.height;
                if (d.width > maxWidth) {
                    maxWidth = d.width;
                }
            }
        } else {
            createSampleDatabase = new FSCreateSampleDatabase();
            if (createSampleDatabase.isAvailable()) {
                createSampleDatabase.setDescriptionPanel(descPanel);
                labelsPanel.add(createSampleDatabase);
                labelsPanel.add(new FSLine(SEPERATOR_LINE));
                totalHeight += separatorHeight;

                d = createSampleDatabase.getPreferredSize();
                totalHeight += d.height;
                if (d.width > maxWidth) {
                    maxWidth = d.width;
                }
            }
        }

        // The create-your-own entry appears only on installs that are neither client-only nor
        // connect-only.
        if (!FSUtilities.IsClientOnly() && !FSUtilities.isConnectOnly()) {
            createYourOwnDatabase = new FSCreateYourOwnDatabase();

            if (createYourOwnDatabase.isAvailable()) {
                createYourOwnDatabase.setDescriptionPanel(descPanel);
                labelsPanel.add(createYourOwnDatabase);
                labelsPanel.add(new FSLine(SEPERATOR_LINE));

                d = createYourOwnDatabase.getPreferredSize();
                totalHeight += separatorHeight;
                totalHeight += d.height;
                if (d.width > maxWidth) {
                    maxWidth = d.width;
                }
            }
        }

        workWithSampleDatabase = new FSWorkWithSampleDatabase(
                );
        if (workWithSampleDatabase.isAvailable()) {
            workWithSampleDatabase.setDescriptionPanel(descPanel);
            labelsPanel.add(workWithSampleDatabase);
            labelsPanel.add(new FSLine(SEPERATOR_LINE));

            d = workWithSampleDatabase.getPreferredSize();
            totalHeight += separatorHeight;
            totalHeight += d.height;
            if (d.width > maxWidth) {
                maxWidth = d.width;
            }
        }

        // From here on the tutorial, information, URLs and Exit entries are added without an
        // isAvailable check.
        FSLaunchEntry workWithTutorial = new FSWorkWithTutorial();
        workWithTutorial.setDescriptionPanel(descPanel);
        labelsPanel.add(workWithTutorial);
        labelsPanel.add(new FSLine(SEPERATOR_LINE));

        d = workWithTutorial.getPreferredSize();
        totalHeight += separatorHeight;
        totalHeight += d.height;
        if (d.width > maxWidth) {
            maxWidth = d.width;
        }

        // The product-updates entry is left out on Unix.
        if (!FSUtilities.isUnix()) {
            FSLaunchEntry checkForUpdates = new FSCheckProductUpdates(
                    );
            checkForUpdates.setDescriptionPanel(descPanel);
            labelsPanel.add(checkForUpdates);
            labelsPanel.add(new FSLine(SEPERATOR_LINE));

            d = checkForUpdates.getPreferredSize();
            totalHeight += separatorHeight;
            totalHeight += d.height;
            if (d.width > maxWidth) {
                maxWidth = d.width;
            }
        }

        FSLaunchEntry viewInfo = new FSViewGettingStartedInformation(
                );
        viewInfo.setDescriptionPanel(descPanel);
        labelsPanel.add(viewInfo);
        labelsPanel.add(new FSLine(SEPERATOR_LINE));

        d = viewInfo.getPreferredSize();
        totalHeight += separatorHeight;
        totalHeight += d.height;
        if (d.width > maxWidth) {
            maxWidth = d.width;
        }
       

        // Work with DB2 URLs
        workWithDB2Urls = new FSWorkWithDB2Urls();
        workWithDB2Urls.setDescriptionPanel(descPanel);
        labelsPanel.add(workWithDB2Urls);
        labelsPanel.add(new FSLine(SEPERATOR_LINE));

        d = workWithDB2Urls.getPreferredSize();
        totalHeight += separatorHeight;
        totalHeight += d.height;

        if (d.width > maxWidth) {
            maxWidth = d.width;
        }

        // Right arrow moves from the URLs entry into the description text
        final KeyListener workWithDB2URLsListener =
        new KeyListener() {
            public void keyPressed(KeyEvent e) {
                if(e.getKeyCode() == KeyEvent.VK_RIGHT){
                    descPanel.getDescriptionText().grabFocus();
                }
            }
            public void keyReleased(KeyEvent e) {}
            public void keyTyped(KeyEvent e) {}
        };

        workWithDB2Urls.addKeyListener(workWithDB2URLsListener);

        // Left arrow moves from the description text back to the URLs entry
        final KeyListener descPanelListener =
        new KeyListener() {
            public void keyPressed(KeyEvent e) {
                if(e.getKeyCode() == KeyEvent.VK_LEFT){
                    workWithDB2Urls.grabFocus();
                }
            }
            public void keyReleased(KeyEvent e) {}
            public void keyTyped(KeyEvent e) {}
        };

        descPanel.getDescriptionText().addKeyListener(descPanelListener);



		// Create our Exit button, add to panel, plus a line
        exit = new FSExit();
        exit.setDescriptionPanel(descPanel);
        // Focus after Exit goes to the reboot checkbox field.
        exit.setNextFocusableComponent(rebootCB);

        labelsPanel.add(exit);
        labelsPanel.add(new FSLine(SEPERATOR_LINE));

        d = exit.getPreferredSize();
        totalHeight += (separatorHeight + d.height);
        if (d.width > maxWidth) {
            maxWidth = d.width;
        }

        // Minimum, preferred and maximum are all set to the summed size so BoxLayout keeps the
        // column exactly that big.
        labelsPanel.setMaximumSize(new Dimension(maxWidth, totalHeight));	
        labelsPanel.setPreferredSize(new Dimension(maxWidth, totalHeight));	
        labelsPanel.setMinimumSize(new Dimension(maxWidth, totalHeight));	

        totalPanel.add(labelsPanel);
        // Glue below the column takes the spare height, keeping the entries at the top.
        totalPanel.add(Box.createVerticalGlue());
        // Add a spacer line in the event the buttons do not
        //	fill the screen

        if (totalHeight < DEFAULT_HEIGHT) {
            JComponent spacer = new FSLine(SEPERATOR_LINE);
            spacer.setMaximumSize(new Dimension(spacer.getMaximumSize().width, 1));
            totalPanel.add(spacer);
        }

        // The outer panel's width is pinned to the column width while its height may still grow to
        // fill the wallpaper.
        totalPanel.setMaximumSize(new Dimension(maxWidth,
                totalPanel.getMaximumSize().height));
        totalPanel.setMinimumSize(new Dimension(maxWidth, totalHeight));

        Dimension wallPaperSize = wallPaper.getPreferredSize();

        // A column taller than the wallpaper raises the wallpaper's preferred height to
        // totalHeight minus 2; for example a 488 column with a 400-high wallpaper makes it 486.
        if (totalHeight > wallPaperSize.height) {
            wallPaper.setPreferredSize(new Dimension(wallPaperSize.width,
                    (totalHeight - 2)));
        }

        return (totalPanel);
    }

    /*
     *  Handle the actions on this panel  
     */
    public void actionPerformed(ActionEvent e) {
        // simulate tab/shift-tab  

        // Hack to get UP/DOWN arrow keys to move the focus in the LaunchEntry pad
        if (e.getActionCommand().equals("DOWN")) {
            // Down sends a Tab key press to this panel, and Up a Shift-Tab, to move focus through
            // the entries. Both bindings are then removed, so this happens only for the first
            // arrow key and later arrows go to the focused component.
            dispatchEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_TAB));
            unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
            unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
        } else if (e.getActionCommand().equals("UP")) {
            dispatchEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.SHIFT_MASK, KeyEvent.VK_TAB));
            unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
            unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
        }

    }
    /**
     * Only the create-sample and Exit entries are toggled; the create-sample entry stays not
     * clickable once every sample exists. The null checks cover calls before makeLabelsPanel runs,
     * and client-only installs, where createSampleDatabase is never set.
     */
    public static void enablePanelButtons(boolean state) {
        if (state) {


            if (createSampleDatabase != null
                && !((FSCreateSampleDatabase) createSampleDatabase).isAllDatabasesCreated()) {
                createSampleDatabase.setClickable();
            }
            if (exit != null) {
                exit.setClickable();
            }
        } else {


            // Disabling covers both entries whatever the state of the sample databases.
            if (createSampleDatabase != null) {
                createSampleDatabase.setNotClickable();
            }
            if (exit != null) {
                exit.setNotClickable();
            }
        }
    }



}
