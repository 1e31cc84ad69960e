/*
 * Glide key that contributes nothing to the disk cache digest, shared through the single static
 * instance.
 */
package app.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {
  public static final EmptySignature instance = new EmptySignature();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // No-op.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
