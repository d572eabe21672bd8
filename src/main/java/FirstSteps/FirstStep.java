package FirstSteps;

import com.ibm.db2.tools.common.CCEnvironment;
import com.ibm.db2.tools.common.CommonMessage;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.CommonUIManager;
import com.ibm.db2.tools.common.ResultProcessor;
import com.ibm.db2.tools.common.support.AssistManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 *
 * This program opens the GUI for the First Steps tasks
 * category.  The display text for the UI (strings) is
 * taken from FSStringPool.
 *
 */

public class FirstStep
{
  /**
   * Stays null unless tracing is on (-tf) once main has read its arguments. The catch blocks below
   * pass it along as it is.
   */
  private static CommonTrace trace = null;

  public static void main( String[] args )
  {

    String lang = null; 
    boolean checkForServicePack = false;
          
    // These trace flags are set before the argument loop, which turns on flag 1 for -tf.
    CommonTrace.set( 3 );
    CommonTrace.set( 6 );
    CommonTrace.clear( 1 );

    CommonUIManager.initialize();

    // Do not restrict AssistManager to server languages
    AssistManager.setSupportsServerLangsOnly(false);

    // -u counts only on platforms that are not Unix.
    for (int i = 0; i < args.length; i++)
    {
      if ( args[i].equals("-lang") )
      {
        if( i+1 < args.length )
        {
          lang = args[i+1];
        }
      }
      else if ( args[i].equals("-tf") )
      {
        CommonTrace.set( 1 );
        String traceFile = "db2fs_trace.txt";

        // If the argument "-tf" is extra at the end, then use the default 
        // trace file name.
        if(  i+1 < args.length )
        {
          // The file name is consumed so the loop does not treat it as another option. A -tf at
          // the end keeps db2fs_trace.txt.
          i++;
          traceFile = args[i];
        }

        // If we fail to set the specifed tracefile, then write warning message to
        // console.
        try
          { CommonTrace.setTraceFile( traceFile ); }
        catch( IOException exception )
          { System.out.println( exception ); }
      }
      else if( args[i].equals("-u") && false == FSUtilities.isUnix() )
      {
        checkForServicePack = true;
      }
    }

    if (CommonTrace.isTrace()) {
      final Object passedArgs [] = {args};
      trace = CommonTrace.create("FirstSteps", "FirstStep", "main(String[] args)", passedArgs);
    }

    if ( lang == null )
      lang = AssistManager.getPreferredLanguageName();

    // Fall back to en_US if no preferred language is known.
    if ( lang == null )
      lang = "en_US";
    
    // Set the language for all Common classes to use.
    CCEnvironment.setLang( lang ); 

    javax.swing.JFrame frame = new javax.swing.JFrame();

    try
    {
      UIManager.setLookAndFeel( "com.sun.java.swing.plaf.windows.WindowsLookAndFeel" );   
      // If the Windows look and feel cannot be loaded, the exception is swallowed and the default
      // look stays.
      SwingUtilities.updateComponentTreeUI( frame );
    }
    catch ( Exception exception )
    {
      //use default look
    }


    frame.setTitle( FSStringPool.get( 1 ) );

    frame.getContentPane().setLayout( new BorderLayout() );

    frame.setIconImage( FSUtilities.getImage( "FirstSteps/images/dbfrstp16.gif" ) );
    frame.getContentPane().add("Center", new FSMainPanel() );

    // Packing must happen before the bounds are read for centring. For example, a 1024x768 screen
    // with a 400x300 frame gives a location of (312, 234).
    frame.pack();
    
    frame.setResizable( false );

    Dimension screenDim = frame.getToolkit().getScreenSize();	
    Rectangle frameBounds = frame.getBounds();	
    int aXSetting = (screenDim.width - frameBounds.width)/2;
    int aYSetting = (screenDim.height - frameBounds.height)/2;
    frame.setLocation( aXSetting, aYSetting );

    frame.show(); 
    frame.requestFocus();

    // The close listener is added after show(). Closing the window ends the whole JVM with exit
    // code 0.
    frame.addWindowListener( new WindowAdapter() 
    {
      public void windowClosing(WindowEvent e) 
      {
        System.exit(0);
      }
    } );

    // Check for Service Pack updates to DB2 if the "-u" parameter is
    // given and the platform is not Unix.
    if( checkForServicePack )
    {
      try
      { 
        Process updateCheck = FSUtilities.exec( 
                                  FSUtilities.GetDB2Path() + 
                                  File.separator + 
                                  "cfg\\install\\db2updateutil.exe",
                                  "-ismes" ); 

        // This blocks the main thread until the update check ends. The frame is already showing by
        // then.
        updateCheck.waitFor();

        // If the return value is 0, then we have updates.
        // Ask user if they want to update install.
        if( updateCheck.exitValue() == 0 )
        {
          ResultProcessor resp = new ResultProcessor()
          {
            public void processResult( Object source, Object result )
            {
              // Only the answer "Yes" starts the updater, without waiting for it to finish. Any
              // other answer does nothing.
              if( result.equals( "Yes" ) )
              {
                // The user agreed; launch db2updateutil.exe.
                try
                {
                  FSUtilities.exec( FSUtilities.GetDB2Path() + 
                                    File.separator + 
                                    "cfg\\install\\db2updateutil.exe", "" );
                }
                catch( IOException exception )
                {
                  CommonTrace.catchBlock( trace );
                  CommonTrace.write( trace, exception.getMessage() );
                }
              }
            }
          };

          // Pop up dialog box asking whether to get the available updates.
          new CommonMessage( frame,
                             FSStringPool.get( 88 ),
                             FSStringPool.get( 89 ),
                             2,
                             "", "",
                             CommonMessage.YES_NO,
                             resp, true );
        }
      }
      catch( Exception exception )
      {
        CommonTrace.catchBlock( trace );
        CommonTrace.write( trace, exception.getMessage() );
      }
    }
  } 
}
