package app.key;

import java.security.MessageDigest;

import app.cache.CacheKey;

/**
 * A key that adds nothing to a digest, so combining it with another key leaves that key's digest
 * unchanged.
 */
public final class EmptySignature implements CacheKey {
  public static final EmptySignature instance = new EmptySignature();

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // No-op.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
