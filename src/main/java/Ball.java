import java.awt.Color;

//
// Bouncing Ball Data Structured for the example.
//

class Ball {
  // public so that we do not have to use getters;
  // better encapsulation via getters would be good style.
  public int x;    // position
  public int y;
  public int d;    // diameter

  // for collisions, we use a counter-based scheme.
  // We move with "speed" < 1 pixel per cycle by
  // taking a cx' 'th refresh to achieve movements
  // by 1 pixel.  Every cny' 'th refresh, we
  // modify y by one pixel.  Note that cdx and
  // cdy may be negative, in which case we move "against"
  // the axis described.  Each collision turns the
  // direction of the Ball.
  public int cnx;  // move x every cnx' 'th refresh
  /**
   * Counters run from cx or cy down below zero; one pixel step each time they wrap.
   */
  public int cny;  // move y every cny' 'th refresh
  /**
   * The constructor sets cdx and cdy to 1 or -1, and move only flips their sign.
   */
  public int cdx;  // move x by cdx every cx cycles
  public int cdy;  // move y by cdy every cy cycles
  public Color c;  // color
  /**
   * cx and cy are the reload periods, never negative after the constructor; cnx and cny count down
   * from them.
   */
  public int cx;
  public int cy;

  // create new Ball with location (xx, yy),
  // direction dx (right positive), dy (down positive)
  // and color co.
  Ball(int xx, int yy, int dd, int dx, int dy, Color co) {
    // Diameter dd is the same for every ball created by Ballq.
    x = xx;
    y = yy;
    d = dd;
    // we need positivity of cx, cy for easy arithmetics,
    // but dx, dy can be negative when creating the Ball.
    if (dx > 0) {
      cx = dx;
      cnx= cx;
      cdx=1;
    } else { 
      // A dx of 0 also lands here, giving cx = 0 and cdx = -1, so the ball steps one pixel left
      // every refresh.
      cx = -dx;
      cnx= cx;
      cdx=-1;
    }
    if (dy > 0) {
      cy = dy;
      cny= cy;
      cdy=1;
    } else { 
      cy = -dy;
      cny= cy;
      cdy=-1;
    }
    c = co;
  }
  // move Ball given the (current) constraints
  void move(int minx, int maxx, int miny, int maxy) {
    // Moves once per cx+1 calls: cx=3 steps one pixel every 4th refresh, cx=0 every refresh.
    if (--cnx < 0) {
      cnx = cx;
      x += cdx;
    }      
    if (--cny < 0) {
      cny = cy;
      y += cdy;
    }
    // Only the direction flips; the position may stay one pixel past the wall until the next step.
    if ( (cdx > 0) &&
	 (x + d > maxx) )
      cdx = - cdx;
    // Only the sign is tested, so a ball flipped at one wall is tested again at the other in the
    // same call.
    if ( (cdx < 0) &&
	 (x < minx) )
      cdx = - cdx;
    if ( (cdy > 0) &&
	 (y + d > maxy) )
      cdy = - cdy;
    if ( (cdy < 0) &&
	 (y < miny) )
      cdy = - cdy;
  }
}
