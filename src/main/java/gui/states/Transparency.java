/*
 * Returns an image in which pixels of one color become fully transparent, by passing the pixels
 * through an RGB filter.
 */
package gui.states;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;

public class Transparency {

    public static Image makeColorTransparent(Image im, final Color color) {
        ImageFilter filter = new RGBImageFilter() {
			// color of clear in RGB
			public int markerRGB;

			{

				markerRGB = color.getRGB() | 0xFF000000;
			}

			public final int filterRGB(int x, int y, int rgb) {
				// Alpha is ignored in the match. With key (200, 20, 200), the pixel 0x80C814C8
				// matches and becomes 0x00C814C8: same RGB, alpha 0.
				if ((rgb | 0xFF000000) == markerRGB) {
					// make pixel transparent
					return 0x00FFFFFF & rgb;
				} else {
					// keep color
					return rgb;
				}
			}
		};
        ImageProducer ip = new FilteredImageSource(im.getSource(), filter);
        return Toolkit.getDefaultToolkit().createImage(ip);
    }
}
