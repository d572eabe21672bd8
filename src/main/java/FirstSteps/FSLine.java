package FirstSteps;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Line one pixel high in the given colour, as wide as its container lets it be.
 */
public class FSLine extends JPanel {
    public FSLine(Color color) {
        setBackground(color);
        setPreferredSize(new Dimension(1, 1));
        // Short.MAX_VALUE lets a box layout stretch the line across while its height stays one
        // pixel.
        setMaximumSize(new Dimension(Short.MAX_VALUE, 1));
        setAlignmentX(Component.LEFT_ALIGNMENT);
    }
}
