package FirstSteps;

import com.ibm.db2.tools.common.MultiLineLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Panel for choosing the sample databases to create.
 */

class FSSampleDatabasePanel extends JPanel {
   private MultiLineLabel HeaderText;
   private FSDescriptionPanel dp = new FSDescriptionPanel();
   private Vector databases;
   private int focusIndex = 0;
   /**
   * class constructor.
   * @param  listOfSampleDatabases  the list of sample databases
   */
   public FSSampleDatabasePanel (Vector listOfSampleDatabases) {
      super();
      this.setLayout(new BorderLayout());
      this.setOpaque(false);
      this.setBorder(new EmptyBorder(new Insets(8,8,8,8)));
      /* if both sample creation programs are installed, use the first header text */
      if ( (FSSampleDatabaseObject.isAvailable(FSSampleDatabaseObject.RELATIVE_DIR,
                                               FSSampleDatabaseObject.
                                               WAREHOUSE_SAMPLE))
           && (FSSampleDatabaseObject.isAvailable(FSSampleDatabaseObject.RELATIVE_DIR,
                                                  FSSampleDatabaseObject.DB2UDB_SAMPLE))
               )  {
          HeaderText= 
                new MultiLineLabel ( FSStringPool.get(  71));
               }
      /* otherwise use the second header text */
      else HeaderText = new MultiLineLabel ( FSStringPool.get(  72));
      HeaderText.setFont(new Font("sansserif", Font.PLAIN, 12));
      HeaderText.setOpaque(false);
      databases = listOfSampleDatabases;
      this.add("North", HeaderText);
      this.add("Center",makeMainPanel());
      // Forced width is set after the children are added so the header wraps to the panel's
      // preferred width.
      HeaderText.setForcedWidth(this.getPreferredSize().width - 16);
   }
   /**
    * method sets focus to the first component in the panel.
    */
   public void setupFocusToFirstComponent() {
      ((FSSampleDatabaseObject)databases.elementAt(focusIndex)).grabFocus();
   }
   /**
    * method stores the panels contained in this class.
    */
   private JPanel makeMainPanel() {
      JPanel mainPanel = new JPanel();
      mainPanel.setOpaque(false);
      mainPanel.setLayout(new BorderLayout());
      mainPanel.add("West", makeLabelsPanel());
      mainPanel.add("Center", makeDescriptionPanel());
      return (mainPanel);
   }
   /**
    * instantiates and modifies the description panel.
    */
   private JPanel makeDescriptionPanel() {
      /* constructs the description panel including its border and its title
       */
      JPanel descriptionPanel = new JPanel();
      descriptionPanel.setLayout ( new BorderLayout());
      descriptionPanel.setBorder ( new EmptyBorder ( new Insets ( 30, 5, 20, 10) ) );
      dp.setFont ( new Font("sansserif", Font.PLAIN, 12) );
      dp.setPreferredSize ( new Dimension ( 300, 200) );
      dp.setForcedWidth ( 280);
      dp.setBorder ( new TitledBorder ( new EtchedBorder(),  FSStringPool.get(  30)) );
      descriptionPanel.add( "North",  dp);

      return (descriptionPanel);
   }
   /**
    * constructs the panel whose contents are the check boxes of the sample
    * databases that are available or already created.
    */
   private JPanel makeLabelsPanel() {
      /* constructs panel stores the labels of the databases including checkboxes
       */
      JPanel PanelOfLabels = new JPanel();
      PanelOfLabels.setBorder( new EmptyBorder ( new Insets ( 60, 5, 5, 10) ) );
      /* sets the layout to be a single column of vertical boxes */
      PanelOfLabels.setLayout( new BoxLayout( PanelOfLabels, BoxLayout.Y_AXIS) );
      boolean hasbeenset = false;
      /* sets every sample database as a component to the panel */
      for (int i = 0; i < databases.size(); i++) {
         FSSampleDatabaseObject nextDatabaseToSet =
               (FSSampleDatabaseObject)databases.elementAt(i);
         boolean isCreated = nextDatabaseToSet.isCreated();
         boolean isAvailable = nextDatabaseToSet.isAvailable();
         // Databases neither installed nor created get no checkbox at all.
         if (isAvailable || isCreated) {
            if (hasbeenset == false) {
                hasbeenset = true;
                focusIndex = i;
            }
            // State is reset here each time the panel is built, overriding what the constructor
            // set.
            if (isCreated) {
               nextDatabaseToSet.setEnabled(false);
               nextDatabaseToSet.setSelected(true);
            }
            else {
               nextDatabaseToSet.setEnabled(true);
               nextDatabaseToSet.setSelected(false);
            }
            PanelOfLabels.add(nextDatabaseToSet);
            nextDatabaseToSet.setDescriptionPanel(dp);
            PanelOfLabels.add(Box.createRigidArea(new Dimension (0,3)));
         }
      }
      PanelOfLabels.add( Box.createVerticalGlue());

      return (PanelOfLabels);

   }

   /** method returns in a vector all of the databases that are selected and
       not yet created */
   public Vector getDatabasesToCreate () {
      Vector selected = new Vector(3);
      /* initializes vector with capacity of 3 */
      for (int i = 0; i < databases.size(); i++) {
         FSSampleDatabaseObject nextDatabaseToSet = (FSSampleDatabaseObject)databases.elementAt(i);
         // Created databases are disabled, so only checked entries not yet created are returned.
         if (nextDatabaseToSet.isEnabled() && nextDatabaseToSet.isSelected())
           selected.addElement (nextDatabaseToSet);
      }
      return selected;
   }

}  ///FSSampleDatabasePanel class
