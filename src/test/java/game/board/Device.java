// Test-side stand-in for the phone: runs MainActivity's libGDX game under Robolectric frame by frame.
package game.board;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.obvadex.classiclink.MainActivity;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the device's part for libGDX, which never gets a GL surface under Robolectric.
 *
 * <p>All runs on the test thread, Robolectric's main thread and here the GL thread too. {@link #frame()}
 * is one GLSurfaceView frame: libGDX runs its posted runnables, then the queued touch and key events, then
 * render(); then the main looper runs the Handler messages due, Android's clock moved on by 1/60 s.
 * libGDX's delta is System.nanoTime() minus AndroidGraphics.lastFrameTime; each frame first sets
 * lastFrameTime 1/60 s back, so every frame is 1/60 s of game time.
 */
public class Device {
  /**
   * One frame in nanoseconds, truncated: 16,666,666.
   */
  static final long FRAME_NANOS = 1_000_000_000L / 60;
  /**
   * Looked up once and made accessible, then written before every frame.
   */
  static final Field LAST_FRAME = field(AndroidGraphics.class, "lastFrameTime");
  public final ActivityController<MainActivity> controller;
  public final MainActivity activity;
  public final AndroidGraphics graphics;
  /**
   * A GL10 that answers glGetString with "OpenGL ES 2.0", returns 0 from int methods and null from
   * all others.
   */
  final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
      (p, m, a) -> m.getName().equals("glGetString") ? "OpenGL ES 2.0" : m.getReturnType() == int.class ? 0 : null);

  /** Starts MainActivity and gives libGDX its 480x800 surface (this runs create() and resize()). */
  public Device() {
    // The game's singletons outlive a test in Robolectric's class loader: start each run from none.
    for (Class<?> type : new Class<?>[] {AppContext.class, ScoreKeeper.class, LevelStore.class}) {
      set(type, "instance", null);
    }
    // This menu state is static too, so it is put back to known values before each game starts.
    MainMenuScreen.firstEntry = true;
    MainMenuScreen.fadeDuration = 0.8f;
    // Every media source reports 60,000 ms long with no preparation delay, so the game's players
    // can prepare under Robolectric.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    graphics = (AndroidGraphics) activity.getGraphics();
    graphics.onSurfaceCreated(gl10, null);
    graphics.setGL20(new AndroidGL20() { // Robolectric's GLES20 leaves these 0 / null
      @Override public void glGetShaderiv(int shader, int name, IntBuffer out) { status(name, out); }
      @Override public void glGetProgramiv(int program, int name, IntBuffer out) { status(name, out); }
      @Override public String glGetString(int name) { return ""; }
      void status(int name, IntBuffer out) {
        // Reports compile and link success so shaders load. Any other query gets 0.
        out.put(0, name == GL_COMPILE_STATUS || name == GL_LINK_STATUS ? 1 : 0);
      }
    });
    // The 480x800 size used by tap's y flip and by the tests' stage bounds.
    graphics.onSurfaceChanged(gl10, 480, 800);
    idle();
  }

  public Game game() {
    return (Game) activity.getApplicationListener();
  }

  public com.badlogic.gdx.Screen screen() {
    return game().getScreen();
  }

  /** Draws one frame of 1/60 s. */
  public Device frame() {
    set(graphics, LAST_FRAME, System.nanoTime() - FRAME_NANOS);
    // Must come straight after the lastFrameTime write; any work in between would be added to this
    // frame's delta.
    graphics.onDrawFrame(gl10);
    // Moves Android's clock one frame forward and runs the messages due by then.
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(FRAME_NANOS));
    return this;
  }

  public Device frames(int n) {
    for (int i = 0; i < n; i++) frame();
    return this;
  }

  /** Draws frames until done says so; assets load on libGDX's own thread, so this waits in real time. */
  public Device until(java.util.function.BooleanSupplier done) {
    // A 60 s wall-clock limit, since loading happens off the test thread.
    long end = System.currentTimeMillis() + 60_000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out on " + screen());
      frame();
      try {
        // Gives the loader thread time to progress between frames.
        Thread.sleep(1);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
    return this;
  }

  /** Starts the game and waits for the main menu to take input. */
  public static Device menu() {
    Device device = new Device();
    // After the menu screen appears, 80 more frames (4/3 s of game time) pass before it is used.
    return device.until(() -> device.screen() instanceof MainMenuScreen).frames(80);
  }

  /** Runs the Handler messages now due on the main looper, without a frame. */
  public Device idle() {
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    return this;
  }

  /** A finger down and up at (x, y) of the 480x800 screen, origin top left, a frame after each. */
  public Device tap(float x, float y) {
    // Each event gets its own frame, so libGDX sees the press and the release in separate input
    // passes.
    return touch(MotionEvent.ACTION_DOWN, x, y).frame().touch(MotionEvent.ACTION_UP, x, y).frame();
  }

  /** Taps the middle of an actor, found on the screen through its stage coordinates. */
  public Device tap(com.badlogic.gdx.scenes.scene2d.Actor actor) {
    com.badlogic.gdx.math.Vector2 at = actor.localToStageCoordinates(
        new com.badlogic.gdx.math.Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
    // Stage y grows upward and screen y downward, so it is flipped against the 800 px height.
    return tap(at.x, 800 - at.y);
  }

  /** A finger down at (x1, y1), moved in steps to (x2, y2), then up; a frame after each. */
  public Device drag(float x1, float y1, float x2, float y2, int steps) {
    touch(MotionEvent.ACTION_DOWN, x1, y1).frame();
    for (int i = 1; i <= steps; i++) {
      // Linear steps. For example, x from 0 to 100 in 4 steps moves to 25, 50, 75 and 100, so the
      // last move lands on the end point.
      touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps).frame();
    }
    return touch(MotionEvent.ACTION_UP, x2, y2).frame();
  }

  Device touch(int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    // Down time and event time are both now, with no meta state. The event is recycled once the
    // view has dispatched it.
    MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
    graphics.getView().dispatchTouchEvent(event);
    event.recycle();
    return this;
  }

  /** Presses and releases a key as the phone does: libGDX's key listener first, then the activity. */
  public Device key(int code) {
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    // A frame is needed for libGDX to handle its queued key events.
    return frame();
  }

  static Field field(Class<?> type, String name) {
    try {
      // getDeclaredField searches only the given class, not its superclasses.
      Field f = type.getDeclaredField(name);
      f.setAccessible(true);
      return f;
    } catch (NoSuchFieldException e) {
      // Turns the checked exception into an unchecked one so callers need no throws clause.
      throw new IllegalStateException(e);
    }
  }

  static void set(Object target, Field field, Object value) {
    try {
      field.set(target, value);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Sets a field of target (or a static one, when target is a Class) that the test cannot reach. */
  public static void set(Object target, String name, Object value) {
    // A Class target means a static field, which is then set with a null receiver.
    Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
    set(target instanceof Class ? null : target, field(type, name), value);
  }

  /** Reads a field of target that the test cannot reach. */
  @SuppressWarnings("unchecked")
  public static <T> T get(Object target, String name) {
    try {
      // The cast is unchecked, so a wrong T only fails where the caller uses the value.
      return (T) field(target.getClass(), name).get(target);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
