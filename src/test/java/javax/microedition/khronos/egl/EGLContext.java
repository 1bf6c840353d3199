// Test-side replacement of Android's EGLContext: Robolectric loads javax.* outside its sandbox, where the
// real getEGL() would reach native EGL. This EGL10 finds one config and answers every other call harmlessly.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
  private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
      new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
        if (method.getName().equals("eglChooseConfig")) {
          // The arguments are (display, attribs, configs, configSize, numConfig). A non-null
          // configs array gets a dummy in slot 0, and numConfig always reports 1, so a first call
          // that only asks for the count still finds one config.
          if (args[2] != null) ((EGLConfig[]) args[2])[0] = new EGLConfig() {};
          ((int[]) args[4])[0] = 1;
        }
        Class<?> r = method.getReturnType();
        // Every boolean call succeeds and every int call, eglGetError among them, reads as
        // success. Calls that return objects, such as eglGetDisplay or eglCreateContext, get null.
        return r == boolean.class ? Boolean.TRUE : r == int.class ? 0x3000 : null; // 0x3000 = EGL_SUCCESS
      });

  public static EGL getEGL() {
    return EGL_INSTANCE;
  }

  public abstract GL getGL();
}
