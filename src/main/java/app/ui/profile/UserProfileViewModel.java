/*
 * Holds the profile's data operations: reading the stored user, pushing user edits to the server
 * and uploading a receipt image. Both network methods return a MediatorLiveData at once. It holds
 * idle when offline, and otherwise gets its Resource from asynchronous consumers. A stored user is
 * required; each method throws a RuntimeException when the store has none.
 */
package app.ui.profile;

import android.graphics.Bitmap;

import com.melraria.astro.infra.model.User;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import app.loader2.CommuteTimeLoader;
import app.loader2.ErrorConsumer;
import app.loader2.ResultConsumer;
import app.loader2.UserLoader;
import app.remote.Resource;
import app.remote.SessionManager;
import logging.Logger;

import java.io.ByteArrayOutputStream;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class UserProfileViewModel extends ViewModel {
  public final UserLoader userStore;
  public final CommuteTimeLoader imageStore;
  public final SessionManager mediaStore;

  public UserProfileViewModel(UserLoader userStore, CommuteTimeLoader imageStore, SessionManager mediaStore) {
    this.userStore = userStore;
    this.imageStore = imageStore;
    this.mediaStore = mediaStore;
  }

  public final User getUser() {
    User user = userStore.loadUserFromStore();
    if (user == null) {
      throw new RuntimeException("Stored user is null");
    }
    return user;
  }

  /**
   * The bitmap is scaled to fit inside a 1080 by 1080 box with its aspect ratio kept, using the
   * smaller of the two ratios. For example, 4000x3000 gives ratios 0.27 and 0.36, so it is scaled
   * to 1080x810. A 540x540 image has ratio 2 and is scaled up to 1080x1080.
   */
  public final MediatorLiveData uploadReceiptImage(Bitmap bitmap) {
    User user = userStore.loadUserFromStore();
    if (user == null) {
      throw new RuntimeException("Stored user is null. Unable to process image.");
    }
    Logger.debug("sendImage: %d", bitmap.getByteCount());
    int originalWidth = bitmap.getWidth();
    int originalHeight = bitmap.getHeight();
    int bestWidth = 1080;
    int bestHeight = 1080;
    double widthRatio = (double) bestWidth / originalWidth;
    double heightRatio = (double) bestHeight / originalHeight;
    double ratio = Math.min(widthRatio, heightRatio);
    final int newWidth = (int) (bitmap.getWidth() * ratio);
    final int newHeight = (int) (bitmap.getHeight() * ratio);
    final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    int quality = 90;
    // Encoded as JPEG at quality 90 before upload.
    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
    String uuid = user.getUuid();
    byte[] bytes = outputStream.toByteArray();
    MediatorLiveData result = new MediatorLiveData();
    // Offline, nothing is sent and the result stays idle.
    if (!userStore.config.connected) {
      result.setValue(Resource.idle());
    } else {
      result.setValue(Resource.loading(null));
      MediaType mediaType = MediaType.parse("multipart/form");
      int length = bytes.length;
      long byteCount = bytes.length;
      long offset = 0;
      long count = length;
      // Bounds check of the byte range used for the request body
      if ((offset | count) < 0L || offset > byteCount || byteCount - offset < count) {
        throw new ArrayIndexOutOfBoundsException();
      }
      RequestBody body = RequestBody.create(mediaType, bytes);
      String fileName = uuid + "_receipt.jpeg";
      // The resulting header is: form-data; name="reimbursementReceipt";
      // filename="<uuid>_receipt.jpeg".
      StringBuilder disposition = new StringBuilder("form-data; name=");
      disposition.append("\"reimbursementReceipt\"");
      if (fileName != null) {
        disposition.append("; filename=");
        disposition.append("\"").append(fileName).append("\"");
      }
      MultipartBody.Part file = MultipartBody.Part.create(Headers.of("Content-Disposition", disposition.toString()), body);
      Single<ResponseBody> upload = userStore.api.uploadReceipt(uuid, file);
      // The upload runs on the IO scheduler after the session wrapper. Results are delivered on
      // the main thread, because the consumers write to LiveData.
      Single subscribed = userStore.wrapper.ensureValidSession(upload).subscribeOn(Schedulers.io());
      Scheduler mainThread = AndroidSchedulers.mainThread();
      Single observed = new SingleObserveOn<>(subscribed, mainThread);
      observed.subscribe(new ConsumerSingleObserver<>(new ResultConsumer(result, 10),
          new ErrorConsumer(result, 8)));
    }
    return result;
  }

  public final MediatorLiveData updateUser() {
    User user = getUser();
    Logger.debug("Update user '%s'", user);
    String uuid = user.getUuid();
    Logger.debug("Update user '%s' on network", uuid);
    MediatorLiveData result = new MediatorLiveData();
    // As with the upload, offline gives idle without a request.
    if (!userStore.config.connected) {
      result.setValue(Resource.idle());
    } else {
      Single<User> update = userStore.api.updateUser(uuid, user);
      // The stored user, already edited by the caller, is sent and subscribed through the loader's
      // shared helper.
      userStore.subscribe(userStore.wrapper.ensureValidSession(update), result, true);
    }
    return result;
  }
}
