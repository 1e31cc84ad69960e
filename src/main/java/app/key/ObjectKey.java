/*
 * Glide cache key wrapping one non-null object; equality and hash delegate to that object.
 */
package app.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

public final class ObjectKey implements Key {
  public final Object wrappedObject;

  public ObjectKey(Object object) {
    // Rejects null at construction so later calls never meet a null wrappedObject.
    Preconditions.checkNotNull(object);
    this.wrappedObject = object;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Disk keys come from toString, so unequal objects with the same string text produce the same
    // digest.
    messageDigest.update(wrappedObject.toString().getBytes(Key.CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return wrappedObject.equals(other.wrappedObject);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return wrappedObject.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + wrappedObject + '}';
  }
}
