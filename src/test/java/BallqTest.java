/*
 * Drives Ballq the way main assembles it: main's arguments set the static ball count, wall setting
 * and ball size, then pair builds a two-ball panel and paint runs one offscreen paintComponent
 * pass. The tests then check whether the x motion was swapped and whether the clip played. The
 * statics are shared across tests, so pair sets them again before each new Ballq.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.nio.file.Files;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

//
// Start, collisions and sound through Ballq as main joins it.
//

class BallqTest {

  /**
   * Counts calls to the stub clip; JUnit makes a fresh test instance per method, so it starts at
   * zero here.
   */
  int plays;

  @Test
  void mainCapsArgumentsAndShowsFrame() {
    Ballq.main(new String[] { "40", "50", "50" });
    // Arguments above the limits come back lowered: 40 balls become 29, 50 becomes 3 and 50
    // becomes 30.
    assertEquals(29, Ballq.num);
    assertEquals(3, Ballq.tws);
    assertEquals(30, Ballq.bsize);
    JFrame frame = null;
    for (Frame f : Frame.getFrames())
      if ("Ball Sample".equals(f.getTitle()) && f.isVisible())
	frame = (JFrame) f;
    assertNotNull(frame);
    Ballq q = (Ballq) frame.getContentPane().getComponent(0);
    // Only the first 29 slots are filled; slot 29 stays empty.
    assertNotNull(q.b[28]);
    assertNull(q.b[29]);
    frame.dispose();
  }

  // two balls as main would make them, then placed touching
  static Ballq pair(int cdx0, int cx0, int cdx1, int cx1) {
    Ballq.num = 2;
    Ballq.tws = 3;
    Ballq.bsize = 20;
    Ballq q = new Ballq();
    int[][] v = { { cdx0, cx0 }, { cdx1, cx1 } };
    for (int i = 0; i < 2; i++) {
      // Centres are 10 apart with size 20, so the balls already overlap at the first paint.
      q.b[i].x = 100 + 10*i;    // b[0] left of b[1]
      q.b[i].y = 100;
      q.b[i].cdx = v[i][0];
      q.b[i].cx = v[i][1];
      q.b[i].cdy = 1;           // same y motion: no swap on y
      q.b[i].cy = 3;
    }
    return q;
  }

  static void paint(Ballq q) {
    q.paintComponent(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB).getGraphics());
  }

  @Test
  void approachingBallsSwapXMotion() {
    Ballq q = pair(1, 2, -1, 5);     // head on
    paint(q);
    assertEquals(-1, q.b[0].cdx);
    assertEquals(5, q.b[0].cx);
    assertEquals(1, q.b[1].cdx);
    assertEquals(2, q.b[1].cx);
    // b[1] steps every 2nd call and b[0] every 5th, so b[1] gains on b[0] and their periods swap.
    q = pair(-1, 4, -1, 1);          // both left, right one faster
    paint(q);
    assertEquals(1, q.b[0].cx);
    assertEquals(4, q.b[1].cx);
    q = pair(-1, 2, 1, 5);           // moving apart
    paint(q);
    assertEquals(-1, q.b[0].cdx);
    assertEquals(2, q.b[0].cx);
    assertEquals(1, q.b[1].cdx);
    assertEquals(5, q.b[1].cx);
  }

  @SuppressWarnings("removal")
  @Test
  void collisionPlaysDingOnlyWhenLoaded() throws Exception {
    Ballq q = pair(1, 2, -1, 5);
    assertNotNull(Ballq.clip);
    assertTrue(Ballq.url.toString().endsWith("/Ding.wav"));
    Ballq.clip = new AudioClip() {
	public void play() { plays++; }
	public void loop() {}
	public void stop() {}
      };
    paint(q);
    assertEquals(1, plays);

    String dir = System.getProperty("user.dir");
    // With user.dir pointing at an empty directory, the next Ballq finds no Ding.wav and clip
    // becomes null; the finally block restores it so later tests load the sound again.
    System.setProperty("user.dir", Files.createTempDirectory("ding").toString());
    try {
      q = pair(1, 2, -1, 5);
    } finally {
      System.setProperty("user.dir", dir);
    }
    assertNull(Ballq.clip);
    paint(q);
    // With a null clip no sound plays, yet the collision still swaps the motion.
    assertEquals(1, plays);
    assertEquals(-1, q.b[0].cdx);
  }
}
