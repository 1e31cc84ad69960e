package app.ui.profile;

import android.graphics.Bitmap;

import com.melraria.astro.infra.model.User;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import app.loader2.CommuteTimeLoader;
import app.loader2.ErrorConsumer;
import app.loader2.ResultConsumer;
import app.loader2.UserLoader;
import app.remote.Resource;
import app.remote.SessionManager;

import java.io.ByteArrayOutputStream;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.a0_2;
import okhttp3.e0_2;

import q0.m_2;

public final class UserProfileViewModel extends m_2 {
  public final UserLoader userStore;
  public final CommuteTimeLoader imageStore;
  public final SessionManager mediaStore;

  public UserProfileViewModel(UserLoader userStore, CommuteTimeLoader imageStore, SessionManager mediaStore) {
    this.userStore = userStore;
    this.imageStore = imageStore;
    this.mediaStore = mediaStore;
  }

  /**
   * Throws instead of returning null, so callers can rely on a stored user.
   */
  public final User getUser() {
    User user = userStore.loadUserFromStore();
    if (user == null) {
      throw new RuntimeException("Stored user is null");
    }
    return user;
  }

  /**
   * Scales the bitmap to fit within 1080x1080 with its aspect ratio kept, then encodes it as JPEG
   * at quality 90. It is uploaded as part "reimbursementReceipt" named "<uuid>_receipt.jpeg".
   */
  public final q0.k_2 uploadReceiptImage(Bitmap bitmap) {
    User user = userStore.loadUserFromStore();
    if (user == null) {
      throw new RuntimeException("Stored user is null. Unable to process image.");
    }
    s7.a_2.a("sendImage: %d", bitmap.getByteCount());
    int originalWidth = bitmap.getWidth();
    int originalHeight = bitmap.getHeight();
    int bestWidth = 1080;
    int bestHeight = 1080;
    double widthRatio = (double) bestWidth / originalWidth;
    double heightRatio = (double) bestHeight / originalHeight;
    // Example: 4000x3000 gives ratios 0.27 and 0.36, so it becomes 1080x810. Smaller images are
    // enlarged, e.g. 540x540 at ratio 2 becomes 1080x1080.
    double ratio = Math.min(widthRatio, heightRatio);
    final int newWidth = (int) (bitmap.getWidth() * ratio);
    // The int cast truncates. A very thin image such as 5000x2 gets a height of 0, which
    // createScaledBitmap rejects.
    final int newHeight = (int) (bitmap.getHeight() * ratio);
    final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    int quality = 90;
    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
    String uuid = user.getUuid();
    byte[] bytes = outputStream.toByteArray();
    q0.k_2 result = new q0.k_2();
    // Offline, the image is still scaled and compressed, but the result is idle and no request is
    // made.
    if (!userStore.config.online) {
      result.h(Resource.idle());
    } else {
      result.h(Resource.loading(null));
      MediaType mediaType = MediaType.a("multipart/form");
      int length = bytes.length;
      long byteCount = bytes.length;
      long offset = 0;
      long count = length;
      // Bounds check of the byte range used for the request body
      if ((offset | count) < 0L || offset > byteCount || byteCount - offset < count) {
        throw new ArrayIndexOutOfBoundsException();
      }
      a0_2 body = new a0_2(length, mediaType, bytes);
      String fileName = uuid + "_receipt.jpeg";
      StringBuilder disposition = new StringBuilder("form-data; name=");
      MultipartBody.d("reimbursementReceipt", disposition);
      // Always true, since fileName is built by concatenation.
      if (fileName != null) {
        disposition.append("; filename=");
        MultipartBody.d(fileName, disposition);
      }
      MultipartBody.Part file = MultipartBody.Part.create(Headers.d("Content-Disposition", disposition.toString()), body);
      i6.l<e0_2> upload = userStore.api.uploadReceipt(uuid, file);
      SingleSubscribeOn subscribed = userStore.transformer.apply(upload).e(q6.a_2.b);
      j6.c_2 mainThread = j6.a_2.a();
      i6.l observed = new SingleObserveOn<>(subscribed, mainThread);
      observed.a(new ConsumerSingleObserver<>(new ResultConsumer(result, 10),
          new ErrorConsumer(result, 8)));
    }
    return result;
  }

  /**
   * Sends the stored user, not the form fields. The result is returned at once and is filled in
   * later; offline it is idle.
   */
  public final q0.k_2 updateUser() {
    User user = getUser();
    s7.a_2.a("Update user '%s'", user);
    String uuid = user.getUuid();
    s7.a_2.a("Update user '%s' on network", uuid);
    q0.k_2 result = new q0.k_2();
    if (!userStore.config.online) {
      result.h(Resource.idle());
    } else {
      i6.l<User> update = userStore.api.updateUser(uuid, user);
      userStore.subscribe(userStore.transformer.apply(update), result, true);
    }
    return result;
  }
}
