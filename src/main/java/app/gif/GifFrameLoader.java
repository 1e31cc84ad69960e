/*
 * Plays a GIF by fetching its frames one at a time through Glide and handing each one to
 * registered callbacks on the main thread. loadNextFrame advances the decoder and starts a Bitmap
 * request into a FrameTarget. When the bitmap arrives, the target posts message 1 timed to the
 * frame delay, and FrameHandlerCallback routes it to onFrameReady. onFrameReady publishes the
 * frame and calls loadNextFrame again, so the frames form a chain. The loading flag stops a second
 * request from starting before the first is delivered, and frames that are replaced or arrive
 * after clearing go back as message 2 so the request manager clears them.
 */
package app.gif;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;

public final class GifFrameLoader {
    /**
     * The decoder's position moves one step before each request, and the decoder itself is the
     * model that request loads.
     */
    public final GifDecoder frameReader;
    /**
     * Bound to the main looper, so message-driven calls to onFrameReady and target clearing run on
     * the main thread.
     */
    public final Handler mainHandler;
    public final BitmapPool bitmapPool;
    /**
     * While false, loadNextFrame does nothing, and a frame that finishes meanwhile is parked in
     * pendingFrame.
     */
    public boolean started;
    /**
     * True from the moment a request is issued until onFrameReady runs for its frame.
     */
    public boolean loading;
    public RequestBuilder<Bitmap> requestBuilder;
    /**
     * Once true, each arriving frame is released at once instead of being shown.
     */
    public boolean cleared;
    /**
     * A frame that arrived while stopped. The next loadNextFrame delivers it instead of loading a
     * new one.
     */
    public FrameTarget pendingFrame;
    public FrameTarget currentFrame;
    /**
     * Returned by getCurrentFrame until a loaded frame replaces it, after which it goes back to
     * the pool.
     */
    public Bitmap firstFrame;
    public Transformation<Bitmap> transformation;
    public FrameTarget loadTarget;
    /**
     * FrameCallback listeners, notified each time currentFrame changes.
     */
    public final ArrayList callbacks;
    /**
     * Used by message 2 to clear targets whose frames are no longer shown.
     */
    public final RequestManager requestManager;

    public final void loadNextFrame() {
        // Returns at once while stopped or while a request is already out.
        if (this.started && !this.loading) {
            // A parked frame is delivered first, without advancing the decoder.
            if (this.pendingFrame != (FrameTarget) null) {
                FrameTarget frame = this.pendingFrame;
                this.pendingFrame = (FrameTarget) null;
                this.onFrameReady(frame);
            } else {
                // Set before the request starts, so any call made before the frame is delivered
                // returns early.
                this.loading = true;
                GifDecoder decoder = this.frameReader;
                int delay = decoder.getNextDelay();
                // Due time is uptime plus the value from decoder.getNextDelay(). For example, 10000 ms plus
                // 100 gives 10100. It uses the same clock as Handler.sendMessageAtTime.
                long targetTime = SystemClock.uptimeMillis() + delay;
                // The delay was read before this step, so it belongs to the decoder's position
                // before the advance. The index stored in the target is taken after it.
                decoder.advance();
                this.loadTarget = new FrameTarget(this.mainHandler, decoder.getCurrentFrameIndex(), targetTime);
                // A random ObjectKey signature gives each request a distinct key, so Glide does
                // not match it to an earlier request for the same decoder model.
                RequestBuilder request = this.requestBuilder.apply((new RequestOptions())
                        .signature(new ObjectKey(Math.random()))).load(decoder);
                FrameTarget target = this.loadTarget;
                request.into(target);
            }
        }
    }

    /**
     * Returns the shown frame's bitmap once one exists, else firstFrame. firstFrame is set to null
     * only in the same step that sets currentFrame.
     */
    public final Bitmap getCurrentFrame() {
        FrameTarget current = this.currentFrame;
        return current != (FrameTarget) null ? current.resource : this.firstFrame;
    }

    public final void onFrameReady(FrameTarget frame) {
        // The request is finished, so loadNextFrame may start another one.
        this.loading = false;
        // After clearing, the frame is released through message 2 and the chain stops, because no
        // next frame is loaded.
        if (this.cleared) {
            this.mainHandler.obtainMessage(2, frame).sendToTarget();
        } else if (!this.started) {
            this.pendingFrame = frame;
        } else {
            // A load that gave no bitmap is skipped, but the chain still moves on to the next
            // frame.
            if (frame.resource != null) {
                FrameTarget lastFrame = this.currentFrame;
                if (this.firstFrame != (Bitmap) null) {
                    this.bitmapPool.put(this.firstFrame);
                    this.firstFrame = (Bitmap) null;
                }

                this.currentFrame = frame;
                ArrayList frameCallbacks = this.callbacks;
                // Callbacks are notified from the last registered to the first
                int index = frameCallbacks.size();
                while (--index >= 0) {
                    ((FrameCallback) frameCallbacks.get(index)).onFrameReady();
                }

                // The replaced frame is cleared only after the callbacks have been told about the
                // new one.
                if (lastFrame != (FrameTarget) null) {
                    this.mainHandler.obtainMessage(2, lastFrame).sendToTarget();
                }
            }

            loadNextFrame();
        }
    }

    /**
     * Both arguments must be non-null, or checkNotNull throws. The transformation is applied to
     * the builder, so every later frame request is transformed.
     */
    public final void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap
            firstFrame) {
        Preconditions.checkNotNull(transformation);
        this.transformation = transformation;
        Preconditions.checkNotNull(firstFrame);
        this.firstFrame = firstFrame;
        this.requestBuilder = this.requestBuilder.apply((new RequestOptions())
                .transform(transformation));
    }

    public GifFrameLoader(Glide glide, StandardGifDecoder gifDecoder, int width, int height, UnitTransformation transformation, Bitmap firstFrame) {
        BitmapPool pool = glide.getBitmapPool();
        ContextWrapper glideContext = new ContextWrapper(glide.getContext());
        Context context = glideContext.getBaseContext();
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }

        RequestManager manager = Glide.get(context).getRequestManagerRetriever().get(context);
        Context builderContext = glideContext.getBaseContext();
        if (builderContext == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }

        // Frame requests skip the disk and memory caches, draw from the animation pool and are
        // sized to width by height.
        RequestBuilder<Bitmap> builder = Glide.get(builderContext).getRequestManagerRetriever().get(builderContext).asBitmap()
                .apply((new RequestOptions())
                        .diskCacheStrategy(DiskCacheStrategy.NONE).useAnimationPool(true).skipMemoryCache(true).override(width, height));
        this.callbacks = new ArrayList<>();
        this.requestManager = manager;
        Handler handler = new Handler(Looper.getMainLooper(), (Handler.Callback) (new FrameHandlerCallback()));
        this.bitmapPool = pool;
        this.mainHandler = handler;
        this.requestBuilder = builder;
        this.frameReader = gifDecoder;
        // Called last, after requestBuilder is assigned, because it replaces the builder with a
        // transformed copy.
        this.setFrameTransformation(transformation, firstFrame);
    }

    public interface FrameCallback {
        void onFrameReady();
    }

    /**
     * Message 1 delivers a loaded frame, message 2 releases a frame target.
     */
    public final class FrameHandlerCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                GifFrameLoader.this.onFrameReady((FrameTarget) msg.obj);
                return true;
            } else {
                if (msg.what == 2) {
                    FrameTarget target = (FrameTarget) msg.obj;
                    GifFrameLoader.this.requestManager.clear(target);
                }

                return false;
            }
        }
    }

    /**
     * Receives one frame's bitmap and posts itself to the loader's handler at that frame's due
     * time.
     */
    public static final class FrameTarget extends SimpleTarget<Bitmap> {
        public Bitmap resource;
        public final Handler handler;
        public final int index;
        public final long targetTime;

        @Override
        public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            this.resource = (Bitmap) resource;
            Handler frameHandler = this.handler;
            // sendMessageAtTime holds message 1 until targetTime on the uptime clock. A bitmap
            // that loads early waits out the delay, and a late one is delivered as soon as
            // possible.
            frameHandler.sendMessageAtTime(frameHandler.obtainMessage(1, this), this.targetTime);
        }

        public FrameTarget(Handler handler, int index, long targetTime) {
            super();
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }
    }
}
