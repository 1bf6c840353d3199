// The start: runs MainActivity under Robolectric, taps what -Dtaps="x,y x,y" says (480x800 screen, origin
// top left) and prints the screen shown after the start and after each tap.
package game.board;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() {
    Device device = Device.menu();
    System.out.println("start: " + device.screen().getClass().getSimpleName());
    // With no taps property, the split gives one empty string, which the next line skips; taps are
    // separated by any run of whitespace.
    for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
      if (tap.isEmpty()) continue;
      String[] xy = tap.split(",");
      // A pair without a comma throws ArrayIndexOutOfBoundsException, and a value that is not a
      // number throws NumberFormatException. The 90 frames let screen changes finish before the
      // class name is printed.
      device.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1])).frames(90);
      System.out.println("tap " + tap + ": " + device.screen().getClass().getSimpleName());
    }
  }
}
