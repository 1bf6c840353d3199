// Test-side replacement of Android's GLImpl: EGL10's constants build one (through EGLContextImpl) outside
// Robolectric's sandbox, where the real class's static init needs native GL. Nothing calls it.
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * GL declares no methods, so this empty class is a complete implementation.
 */
public class GLImpl implements GL {}
