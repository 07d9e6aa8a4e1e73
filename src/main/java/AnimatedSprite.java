/*
 * Decodes a palette-indexed animation from a stream and plays it back against the wall clock. read
 * turns the first frame into the inherited bitmap and each later frame into either a full key
 * frame or a set of replacement rows over the latest key frame. isActive moves frameIndex forward
 * as time passes and reports each change. drawFrameRegion then paints the frame that frameIndex
 * selects, row by row through the palette. scaled and resize build a resized copy that keeps the
 * playback state.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class AnimatedSprite extends Sprite implements ActivityCallback {
   /**
    * Frames after the first, so frames[i] is display frame i + 1; frame 0 is the inherited bitmap.
    */
   private Frame[] frames;
   /**
    * 0 shows the inherited bitmap; k from 1 to frames.length shows frames[k - 1].
    */
   private int frameIndex;
   private long startTime;
   private int loopDuration;
   private boolean loop;

   private AnimatedSprite(int width, int height, int[] palette, byte[] pixels) {
      super(width, height, palette, pixels);
   }

   public static AnimatedSprite read(DataInputStream in) throws IOException {
      int paletteSize = in.readByte() & 255;
      int[] palette = new int[paletteSize];

      int index;
      for(index = 0; index < palette.length; ++index) {
         palette[index] = in.readInt();
      }

      short width = in.readShort();
      short height = in.readShort();
      // Counts the base bitmap too, so it must be at least 1; the frames array is frameCount - 1
      // long.
      int frameCount = in.readByte() & 255;
      int duration = Math.max(1, in.readInt());
      boolean loops = in.readBoolean();
      byte[] basePixels = new byte[width * height];
      in.readFully(basePixels);
      AnimatedSprite sprite = new AnimatedSprite(width, height, palette, basePixels);
      sprite.frames = new Frame[frameCount - 1];
      sprite.loopDuration = duration;
      sprite.loop = loops;
      int frameStart = 0;
      byte[] keyPixels = basePixels;
      Vector rowIndices = new Vector();
      Vector rowData = new Vector();

      // each frame is either a full key frame or a set of rows replaced on the last key frame
      for(index = 1; index < frameCount; ++index) {
         // Start times are stored as deltas and summed: deltas 100 then 150 give starts of 100 and
         // 250 ms.
         frameStart += in.readInt();
         if (in.readBoolean()) {
            byte[] framePixels = new byte[width * height];
            in.readFully(framePixels);
            sprite.frames[index - 1] = new Frame(frameStart, framePixels);
            keyPixels = framePixels;
            // A new key frame starts an empty row set, so later delta frames only override rows of
            // this key.
            rowData.removeAllElements();
            rowIndices.removeAllElements();
         } else {
            boolean deltaFlag = in.readBoolean();
            short row = in.readShort();

            while(row != -1) {
               byte[] rowPixels = new byte[width];
               in.readFully(rowPixels);
               Integer rowKey = new Integer(row);
               // Rows build up over consecutive delta frames; a repeated row number drops its
               // older entry and appends the new one, so each row is listed once and the latest
               // data wins.
               int existing = rowIndices.indexOf(rowKey);
               if (existing >= 0) {
                  rowIndices.removeElementAt(existing);
                  rowData.removeElementAt(existing);
               }

               rowIndices.addElement(rowKey);
               rowData.addElement(rowPixels);
               row = in.readShort();
            }

            sprite.frames[index - 1] = new Frame(frameStart, keyPixels, rowIndices, rowData, deltaFlag);
         }
      }

      return sprite;
   }

   public final boolean isActive() {
      // 0 marks playback as not started; the first call only records the time, so a frame can
      // change no earlier than the second call.
      if (this.startTime == 0L) {
         this.startTime = System.currentTimeMillis();
         return false;
      } else {
         int elapsed = (int)(System.currentTimeMillis() - this.startTime);
         if (this.loop) {
            elapsed %= this.loopDuration;
         } else if (elapsed > this.loopDuration) {
            return false;
         }

         // On the last frame, play wraps to the base bitmap once elapsed reaches the duration or a
         // looped time falls below the last start: duration 400, last start 250 and wrapped
         // elapsed 10 reset frameIndex to 0.
         if (this.frameIndex == this.frames.length) {
            if (elapsed >= this.loopDuration || elapsed < this.frames[this.frames.length - 1].getStartTime()) {
               this.frameIndex = 0;
               return true;
            }
         } else if (elapsed >= this.frames[this.frameIndex].getStartTime()) {
            // frames[frameIndex] is the next frame; at most one step per call, so with starts 100
            // and 250, elapsed 120 moves index 0 to 1.
            ++this.frameIndex;
            if (this.frameIndex > this.frames.length + 1) {
               this.frameIndex = 0;
            }

            return true;
         }

         return false;
      }
   }

   public final void paint(Graphics2 graphics) {
      this.drawFrameRegion(graphics, graphics.getTarget(), 0, 0);
   }

   protected final void drawFrameRegion(Graphics2 graphics, Object target, int x, int y) {
      int width;
      if (this.frameIndex == 0) {
         super.drawFrameRegion(graphics, target, x, y);
      } else {
         width = this.getWidth();
         if (this.pixelBuffer == null || this.pixelBuffer.length < width) {
            this.pixelBuffer = new int[width];
         }

         // Only the vertical clip applies: y 10 with a clip from 30, height 20, draws rows 20 to
         // 39 of a sprite taller than 40.
         int clipStart = graphics.getClipY();
         int clipEnd = graphics.getClipHeight() + clipStart;
         int firstRow = 0;
         int lastRow = this.getHeight();
         if (clipStart > y) {
            firstRow = clipStart - y;
         }

         if (clipEnd < y + this.getHeight()) {
            lastRow = clipEnd - y;
         }

         Frame frame = this.frames[this.frameIndex - 1];
         byte[] framePixels = Frame.getPixels(frame);
         int[] colors = this.palette;

         for(int row = firstRow; row < lastRow; ++row) {
            // A replaced row comes from the frame's row set; any other row is read from its key
            // pixels at row * width.
            byte[] rowPixels = Frame.getRowPixels(frame, row);
            int colorIndex;
            if (rowPixels != null) {
               for(int col = 0; col < width; ++col) {
                  colorIndex = rowPixels[col] & 255;
                  this.pixelBuffer[col] = colors[colorIndex];
               }
            } else {
               int rowOffset = row * width;

               for(int col = 0; col < width; ++col) {
                  colorIndex = framePixels[col + rowOffset] & 255;
                  this.pixelBuffer[col] = colors[colorIndex];
               }
            }

            graphics.drawRGB(this.pixelBuffer, 0, x, y + row, width, 1, true);
         }

      }
   }

   public final void resize(int width, int height) {
      // scaled reads the current size, so it runs before super.resize.
      Bitmap resized = this.scaled(width, height);
      super.resize(width, height);
      this.frames = ((AnimatedSprite)resized).frames;
   }

   public final Bitmap scaled(int width, int height) {
      int oldWidth = this.getWidth();
      int oldHeight = this.getHeight();
      if (oldWidth == width && oldHeight == height) {
         return this;
      } else {
         byte[] sourcePixels = this.pixels;
         AnimatedSprite result = new AnimatedSprite(width, height, this.palette, scalePixels(sourcePixels, width, height));
         result.loop = this.loop;
         result.loopDuration = this.loopDuration;
         result.startTime = this.startTime;
         result.frameIndex = this.frameIndex;
         result.frames = new Frame[this.frames.length];
         byte[] scaledPixels = result.pixels;
         // 16.16 fixed point: 100 rows to 50 gives (100 << 16) / 50 = 131072, that is 2.0.
         int yRatio = (oldHeight << 16) / height;
         int xRatio = (oldWidth << 16) / width;

         // frames sharing the same key pixels reuse one scaled copy
         for(int i = 0; i < this.frames.length; ++i) {
            byte[] framePixels = Frame.getPixels(this.frames[i]);
            // Compared by identity, so frames that share a key array reuse one scaled copy.
            if (framePixels != sourcePixels) {
               sourcePixels = framePixels;
               scaledPixels = scalePixels(framePixels, width, height);
            }

            result.frames[i] = new Frame(this.frames[i].getStartTime(), scaledPixels, this.frames[i], xRatio, yRatio, width, height);
         }

         return result;
      }
   }

   public final boolean isAnimated() {
      return true;
   }

   final Region currentFrameRegion() {
      int index = this.frameIndex;
      if (index == 0) {
         return null;
      } else {
         // At frames.length the band is taken from frames[0].
         if (index == this.frames.length) {
            index = 0;
         }

         return new Region(0, this.frames[index].top, new Border(this.getWidth(), this.frames[index].bottom - this.frames[index].top));
      }
   }
}
