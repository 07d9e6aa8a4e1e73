/*
 * Full-screen splash canvas. paint fills the screen black and draws an icon in the bottom-right
 * corner. It also draws a progress bar filled to progress pixels, the first visibleChars
 * characters of the loading text, and a title. A timer runs TickTask every 500 ms. The
 * package-level static accessors let other classes read and change the state that paint draws.
 */
import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {
    private Image iconImage;
    private int screenHeight;
    private int screenWidth;
    private int progress = 0;
    private int progressStep;
    private Timer timer = new Timer();
    private int visibleChars;
    Random random;
    private String loadingText;
    private Font font;

    public SplashCanvas() {
        new Timer();
        this.visibleChars = 0;
        this.loadingText = "Loading...";
        this.setFullScreenMode(true);
        this.screenHeight = this.getHeight();
        this.screenWidth = this.getWidth();
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        // A tenth of the screen width: 240 pixels gives 24.
        this.progressStep = this.screenWidth / 10;
        this.random = new Random();
        this.repaint();
        // First run after 500 ms, then every 500 ms on the timer's own thread.
        this.timer.schedule(new TickTask(this), 500L, 500L);
    }

    protected final void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, this.screenWidth, this.screenHeight);

        try {
            this.iconImage = Image.createImage("/res/mainicon.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // With anchor 0, meaning top-left in MIDP, these coordinates put the icon's bottom-right
        // corner on the screen's.
        int iconX = this.screenWidth - this.iconImage.getWidth();
        int iconY = this.screenHeight - this.iconImage.getHeight();
        g.drawImage(this.iconImage, iconX, iconY, 0);
        g.setColor(3355443);
        // Bar outline inset 25 pixels on each side, 20 above the bottom, 7 tall.
        g.drawRect(25, this.screenHeight - 20, this.screenWidth - 50, 7);
        g.setColor(10040217);
        g.fillRect(25, this.screenHeight - 20, this.progress, 7);
        g.setColor(10040217);
        // visibleChars must stay between 0 and 10, the length of the text, or substring throws.
        g.drawString(this.loadingText.substring(0, this.visibleChars),
                80, this.screenHeight - 40, 0);
        // Set after the loading text is drawn, so only the title uses the large font.
        g.setFont(this.font);
        // Centres a 120-pixel span: a 240-pixel screen gives x 60.
        g.drawString("London 2012", (this.screenWidth - 120) / 2, 10, 0);
    }

    static int getVisibleChars(SplashCanvas canvas) {
        return canvas.visibleChars;
    }

    static String getLoadingText(SplashCanvas canvas) {
        return canvas.loadingText;
    }

    static int setVisibleChars(SplashCanvas canvas, int count) {
        return canvas.visibleChars = count;
    }

    static int setProgress(SplashCanvas canvas, int value) {
        return canvas.progress = value;
    }

    static int getProgress(SplashCanvas canvas) {
        return canvas.progress;
    }

    static int getProgressStep(SplashCanvas canvas) {
        return canvas.progressStep;
    }

    static int getScreenWidth(SplashCanvas canvas) {
        return canvas.screenWidth;
    }
}
