package FirstSteps;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Panel that paints its image tiled behind its children. Unless a size is set, it is at least as
 * large as the image.
 */
public class FSWallpaper extends JPanel {
    private final Image image;

    public FSWallpaper(Image image) {
        this.image = image;
    }

    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // A preferred size that has been set wins over the image size.
        if (image == null || isPreferredSizeSet())
            return size;
        // getWidth and getHeight return -1 until the image is loaded, and max then keeps the
        // layout's size.
        return new Dimension(Math.max(size.width, image.getWidth(this)),
                             Math.max(size.height, image.getHeight(this)));
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image == null)
            return;
        int width = image.getWidth(this);
        int height = image.getHeight(this);
        // The width > 0 and height > 0 tests stop the loops while the size is -1, which would
        // otherwise step backwards forever.
        for (int x = 0; width > 0 && x < getWidth(); x += width)
            for (int y = 0; height > 0 && y < getHeight(); y += height)
                g.drawImage(image, x, y, this);
    }
}
