/*
 * Timer step for SplashCanvas: reveals one more loading-text character per tick, advances a
 * progress value, and repaints.
 */
import java.util.TimerTask;

final class TickTask extends TimerTask {
  private final SplashCanvas owner;
  private TickTask(final SplashCanvas owner, final byte unused) {
    this.owner = owner;
  }
  @Override
  public final void run() {
    if (SplashCanvas.getVisibleChars(this.owner) < SplashCanvas.getLoadingText(this.owner).length()) {
      SplashCanvas.setVisibleChars(this.owner, SplashCanvas.getVisibleChars(this.owner) + 1);
    } else if(SplashCanvas.getVisibleChars(this.owner) == SplashCanvas.getLoadingText(this.owner).length()) {
      // Once the whole text is showing, it restarts from 7 characters instead of 0.
      SplashCanvas.setVisibleChars(this.owner, 7);
    }
    // Progress grows by nextInt of twice the step and wraps to 0 once it passes screen width minus
    // 50.
    SplashCanvas.setProgress(this.owner, SplashCanvas.getProgress(this.owner) + this.owner.random.nextInt(SplashCanvas.getProgressStep(this.owner) << 1));
    if (SplashCanvas.getProgress(this.owner) > SplashCanvas.getScreenWidth(this.owner) - 50) {
      SplashCanvas.setProgress(this.owner, 0);
    }
    this.owner.repaint();
  }
  TickTask(final SplashCanvas owner) {
    this(owner, (byte) 0);
  }
}
