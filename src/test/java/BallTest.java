import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

//
// Walls: Ball.move steps and turns a ball.
//

class BallTest {

  @Test
  void turnsAtWallsAndStepsEveryCxPlusOneCalls() {
    // both balls step every call (cx = cy = 0), walls at 10 and 50
    Ball a = new Ball(30, 10, 20, 0, 0, Color.red);
    // Set by hand because a dx of 0 gives cdx = -1.
    a.cdx = 1;                  // right wall on x, top wall on y
    a.move(10, 50, 10, 50);
    // The step runs before the wall test: x reaches 31, then 31 + 20 > 50 flips cdx in the same
    // call.
    assertEquals(31, a.x);
    assertEquals(9, a.y);
    assertEquals(-1, a.cdx);
    assertEquals(1, a.cdy);
    Ball b = new Ball(10, 30, 20, 0, 0, Color.red);
    b.cdy = 1;                  // left wall on x, bottom wall on y
    b.move(10, 50, 10, 50);
    assertEquals(1, b.cdx);
    assertEquals(-1, b.cdy);

    // period cx = 3: one pixel every 4th call
    Ball c = new Ball(100, 100, 20, 3, 3, Color.red);
    for (int i = 0; i < 3; i++)
      c.move(10, 290, 10, 290);
    // Three calls only run the counter from 3 down to 0.
    assertEquals(100, c.x);
    c.move(10, 290, 10, 290);
    assertEquals(101, c.x);
    assertEquals(101, c.y);
    for (int i = 0; i < 4; i++)
      c.move(10, 290, 10, 290);
    assertEquals(102, c.x);
  }
}
