/*
 * Displays OpenGL textures on an Android Surface or SurfaceTexture from a dedicated render thread.
 * create() starts a RenderThread, which builds its EGL core, window surface and full-frame drawer
 * on that thread and then loops: draw the latest texture, swap buffers, count the frame, then
 * wait. rendering() only stores the texture id and transform and wakes the loop, and destroy()
 * stops the thread and joins it. The outer lock keeps these calls from overlapping; the inner
 * locks pass frame data and wake-ups between the caller and the loop.
 */
package com.netease.vcloud.video.render.texture;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.view.Surface;

import com.netease.vcloud.video.render.IRender;
import com.netease.vcloud.video.render.yuv.Decimator;

public class TextureRender implements IRender {

	/**
	 * Null until create() runs; destroy() and the texture rendering() dereference it unguarded, so
	 * create() must be called first.
	 */
	public RenderThread mRenderThread;
	public EGLContext mEGLContext;
	/**
	 * destroy() holds this lock while joining, so a rendering() call made during teardown blocks
	 * until the render thread has fully exited.
	 */
	public final Object syncRenderThread = new Object();

	public TextureRender(EGLContext eglContext) {
		this.mEGLContext = eglContext;
	}

	/**
	 * @param surface
	 *            应该是android.view.Surface或android.graphics.SurfaceTexture
	 */
	@Override
	public void create(Object surface, int outWidth, int outHeight,
			int visualWidth, int visualHeight) {
		if (!(surface instanceof Surface) && !(surface instanceof SurfaceTexture))
			throw new RuntimeException("invalid surface: " + surface
					+ " surface must android.view.Surface or android.graphics.SurfaceTexture");
		synchronized (syncRenderThread) {
			// outWidth and outHeight are ignored here; the visual size becomes the GL viewport.
			mRenderThread = new RenderThread(mEGLContext, surface, visualWidth, visualHeight);
			mRenderThread.start();
		}
	}

	@Override
	public void destroy(boolean arg0) {
		synchronized (syncRenderThread) {
			mRenderThread.quit();
			try {
				// Joining guarantees run() has reached release(), so the EGL objects are freed
				// before destroy() returns.
				mRenderThread.join();
			} catch (InterruptedException e) {
			}
		}
	}

	@Override
	public float getFps() {
		if (mRenderThread != null)
			return mRenderThread.getFps();
		return 0f;
	}

	@Override
	public void rendering(int textureId, float[] transform, int inWidth, int inHeight) {
		synchronized (syncRenderThread) {
			// Drawing happens on the render thread, where the EGL context is current; this call
			// only hands over the frame.
			mRenderThread.draw(textureId, transform);
		}
	}

	@Override
	public void rendering(byte[] i420, int inWidth, int inHeight) {

	}

	@Override
	public void updateOutSize(int outWidth, int outHeight) {
		synchronized (syncRenderThread) {
			if (mRenderThread != null)
				mRenderThread.updateVisualWH(outWidth, outHeight);
		}
	}

	@Override
	public void setMirror(boolean isMirror) {
	}

	public static class RenderThread extends Thread {

		public EGLContext mEGLContext;
		public WindowSurface mWindowSurface;
		public EglCore mEglCore;
		public FullFrameRect mFullScreen;
		public float[] mTransform;
		/**
		 * -1 means no frame has arrived yet, so the loop swaps buffers without drawing.
		 */
		public int mTextureId = -1;
		public int mVisualWidth;
		public int mVisualHeight;
		public boolean quit = false;
		public final Object syncTexture = new Object();
		public final Object syncThread = new Object();
		public Object mSurface;
		public Decimator fpsMeter;

		public RenderThread(EGLContext eglContext, Object surface, int visualWidth,
				int visualHeight) {
			this.mEGLContext = eglContext;
			this.mSurface = surface;
			this.mVisualWidth = visualWidth;
			this.mVisualHeight = visualHeight;
		}

		private void init() {
			// Runs on the render thread, so the context made current here belongs to that thread;
			// the passed context is handed to EglCore.
			mEglCore = new EglCore(mEGLContext, 1);
			// 创建WindowSurface
			if (mSurface instanceof Surface)
				mWindowSurface = new WindowSurface(mEglCore, (Surface) mSurface, false);
			else
				mWindowSurface = new WindowSurface(mEglCore, (SurfaceTexture) mSurface);

			// The context must be current before the shader program is built, because the GL calls
			// inside it need one.
			mWindowSurface.makeCurrent();
			mFullScreen = new FullFrameRect(new Texture2dProgram(
					Texture2dProgram.ProgramType.TEXTURE_2D));
			fpsMeter = new Decimator();
		}

		private void release() {
			if (mWindowSurface != null) {
				mWindowSurface.release();
				mWindowSurface = null;
			}

			if (mFullScreen != null) {
				mFullScreen.release(false);
				mFullScreen = null;
			}

			if (mEglCore != null) {
				mEglCore.release();
				mEglCore = null;
			}

			fpsMeter = null;
		}

		/**
		 * A newer texture overwrites an undrawn one, so only the latest frame is shown.
		 */
		public void draw(int textureId, float[] transform) {
			synchronized (syncTexture) {
				this.mTextureId = textureId;
				this.mTransform = transform;
			}
			synchronized (syncThread) {
				syncThread.notify();
			}
		}

		/**
		 * Returns 0 before init() has run and after release() clears the meter.
		 */
		public float getFps() {
			if (fpsMeter != null)
				return fpsMeter.getInputFrameRate();
			else
				return 0f;
		}

		public void quit() {
			synchronized (syncThread) {
				quit = true;
				syncThread.notify();
			}
		}

		@Override
		public void run() {
			init();

			while (!quit) {
				synchronized (syncTexture) {
					if (mTextureId != -1) {
						GLES20.glViewport(0, 0, mVisualWidth, mVisualHeight);
						mFullScreen.drawFrame(mTextureId, mTransform);
					}
				}

				mWindowSurface.swapBuffers();
				fpsMeter.updateIncomingFrame();
				synchronized (syncThread) {
					try {
						// Rechecked under the lock, so a quit() arriving after the while test does
						// not leave the thread waiting forever.
						if (!quit)
							syncThread.wait();
					} catch (InterruptedException e) {
					}
				}
			}

			release();
		}

		public void updateVisualWH(int visualWidth, int visualHeight) {
			// Not locked; the new size is picked up by the next glViewport call.
			this.mVisualWidth = visualWidth;
			this.mVisualHeight = visualHeight;
		}
	}
}
