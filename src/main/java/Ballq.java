import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessControlException;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

//
// Bouncing Ball example.
//

public class Ballq extends JPanel implements Runnable {

  /**
   * Panel side in pixels; w and h are fixed to it, so resizing the frame does not move the walls.
   */
  static final int psize = 300;
  static final int bwid = 10;
  static final Color[] cs = { Color.red,   Color.blue,    Color.yellow,
			      Color.green, Color.lightGray,Color.cyan,
			      Color.orange,Color.magenta, Color.pink,
			      Color.gray };
  Thread th;
  int w, h;
  static int num;
  /**
   * Fixed capacity of 30; main caps num at 29, so indexes 0..num-1 always fit.
   */
  Ball[] b = new Ball[30]; // 30 Balls
  static int tws;
  static int bsize;
  static URL url;
  static AudioClip clip;

  public Ballq() {
    super();    
    setBackground(Color.white);
    setBorder(BorderFactory.createLineBorder(Color.lightGray,bwid));
    setMinimumSize(new Dimension(psize,psize));
    setPreferredSize(new Dimension(psize,psize));
    w = psize;
    h = psize;    
    // create num Balls
    for (int i=0;i<num;i++)
      b[i] = new Ball(w/2,h/2, bsize, // starting position
		      i,          // direction x
		      (i-tws) % num,  // direction y
		      cs[i%cs.length]);   // color
    // Initialize AudioClip
    try {
      String apath = System.getProperty("user.dir")+"/Ding.wav";
      File af = new File(apath);
      if (af.exists()) {
	// Only reached when the file exists; otherwise url keeps its previous value, null on first
	// use.
	url = new URL("file:"+apath);
	clip = Applet.newAudioClip(url);
      } else {
	clip = null;
	System.out.println("Ding.wav not found.");
      }
      System.out.println("URL "+url);
    } catch (MalformedURLException e) {
      System.out.println("Malformed URL Exception.");
    } catch (AccessControlException e) {
      System.out.println("Access Control Exception.");
    }
  }  

  // output current state of pane 
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    // check for collisions
    for (int i = 0; i < num-1; i++) {
      // Overlap test uses ball i's diameter for both balls, which matches only because all balls
      // share bsize.
      int d = b[i].d;
      for (int j = i+1; j < num; j++) {
	int dx = b[i].x-b[j].x;
	int dy = b[i].y-b[j].y;
	if (dx*dx + dy*dy < d*d) {
	  // Collision! Now check for counters
	  // to make sure that we do not count
	  // the same Collision twice!
	  int i_left;
	  int j_right;
	  Boolean hit = false;
	  if (b[i].x < b[j].x) {
	    i_left = i;
	    j_right = j;
	  } else {
	    i_left = j;
	    j_right = i;
	  }
	  int cx;
	  // check left-right
	  // if we are moving left, is that compatible
	  // with the counter we had for the left thing?
	  if ( (b[i_left].cdx > 0) &&
	       (  
	        // left right (with counter=CRASH)
		(b[j_right].cdx < 0) ||
		// left right (without counter)
	        (b[j_right].cx > b[i_left].cx) ) ||
	       // right-left collision?
	       ( (b[i_left].cdx < 0) &&
	         ( (b[j_right].cdx < 0) &&
		   (b[j_right].cx < b[i_left].cx) ) ) ) {
	    // Swapping direction and step period exchanges the two balls' x velocities.
	    int cdx = b[i_left].cdx;
	    b[i_left].cdx = b[j_right].cdx;
	    b[j_right].cdx = cdx;

	    cx = b[i_left].cx;
	    b[i_left].cx = b[j_right].cx;
	    b[j_right].cx = cx;

	    // Setting the counters to 1 makes both balls move on the next refresh or the one after,
	    // whatever their periods.
	    b[i_left].cnx = 1;
	    b[j_right].cnx = 1;
	    // hit is set only when a clip is loaded, so play() is never called on null.
	    if (clip != null)
	      hit = true; // hit!
	  }
	  // check upper-lower
	  int i_upper;
	  int j_lower;

	  if (b[i].y < b[j].y) {
	    i_upper = i;
	    j_lower = j;
	  } else {
	    i_upper = j;
	    j_lower = i;
	  }
	  int cy;
	  if ( (b[i_upper].cdy > 0) &&
	       ( (b[j_lower].cdy < 0) ||
		 (b[j_lower].cy > b[i_upper].cy) ) ||
	       ( (b[i_upper].cdy < 0) &&
	         ( (b[j_lower].cdy < 0) &&
		   (b[j_lower].cy < b[i_upper].cy) ) ) ) {
	    int cdy = b[i_upper].cdy;
	    b[i_upper].cdy = b[j_lower].cdy;
	    b[j_lower].cdy = cdy;

	    cy = b[i_upper].cy;
	    b[i_upper].cy = b[j_lower].cy;
	    b[j_lower].cy = cy;

	    b[i_upper].cny = 1;
	    b[j_lower].cny = 1;
	    if (clip != null)
	      hit = true; // hit!
	  }
	  if (hit)
	    clip.play();
	  // Only the first colliding partner of ball i is handled in each frame.
	  break;
	}
      }
    }
    // move each Ball and draw into window
    for (int i = 0; i < num; i++) {
      // Walls sit inside the border, bwid pixels from each edge.
      b[i].move(bwid,w-bwid,bwid,h-bwid);
      g.setColor(b[i].c);
      g.fillOval(b[i].x,b[i].y,b[i].d,b[i].d);
    }
  }

  // thread main loop
  public void run() {
    for(;;) {
      try {
	// Repaint requests every 2 ms; Swing may merge them, so one move per actual paint, not per
	// request.
	Thread.sleep(2); // sleep 2ms
      } catch (InterruptedException e){
	e.printStackTrace();
      }
      repaint(); // update window
    }
  }

  public static void main(String[] args) {
    if (args.length < 1)
      num = 5;
    else 
      num = Integer.parseInt(args[0]);
    // Keeps num below the capacity of 30.
    if (num > 29) {
      num = 29;
    }
    if (args.length < 2)
      tws = 3;
    else 
      tws = Integer.parseInt(args[1]);
    // A tws larger than num falls back to the default of 3.
    if (tws > num)
      tws = 3;
    if (args.length < 3)
      bsize = 20;
    else 
      bsize = Integer.parseInt(args[2]);
    if (bsize > 30)
      bsize = 30;
    // run all this in a GUI
    JFrame frame = new JFrame("Ball Sample");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    
    // Must follow the argument parsing, since the constructor reads the static settings.
    Ballq ballq = new Ballq();
    // create 2ms-sleepy thread
    new Thread(ballq).start();
    frame.getContentPane().add(ballq, BorderLayout.CENTER);

    // show it all
    frame.pack();
    frame.setVisible(true);
  }
}
