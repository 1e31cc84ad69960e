/*
 * Saved view state that carries the parent's superstate plus a map from string keys to Bundles,
 * and round-trips both through a Parcel. writeToParcel writes the entry count, then every key as a
 * string array, then every Bundle as a typed array. The Parcel constructor reads them back in that
 * same order and rebuilds the map, so the two methods must change together. CREATOR sends both
 * createFromParcel forms to that constructor.
 */
package extendedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
   public ExtendableSavedState(Parcelable superState) {
      super(superState);
      this.states = new SimpleArrayMap<>();
   }

   /**
    * The count is read first because readStringArray and readTypedArray fill arrays that must
    * already have the written length. Keys and Bundles are then paired by index, so entry i of one
    * array belongs with entry i of the other.
    */
   public ExtendableSavedState(Parcel in, ClassLoader loader) {
      super(in, loader);
      int statesSize = in.readInt();
      String[] keys = new String[statesSize];
      in.readStringArray(keys);
      Bundle[] saveStates = new Bundle[statesSize];
      in.readTypedArray(saveStates, Bundle.CREATOR);
      this.states = new SimpleArrayMap<>(statesSize);

      for(int i = 0; i < statesSize; ++i) {
         this.states.put(keys[i], saveStates[i]);
      }

   }

   public String toString() {
      String identity = Integer.toHexString(System.identityHashCode(this));
      return "ExtendableSavedState{" + identity + " states=" + this.states + "}";
   }

   public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      SimpleArrayMap<String, Bundle> states = this.states;
      int statesSize = states.size();
      out.writeInt(statesSize);
      // keys and bundles are written as two parallel arrays
      String[] keys = new String[statesSize];
      Bundle[] values = new Bundle[statesSize];

      for(int i = 0; i < statesSize; ++i) {
         keys[i] = (String)states.keyAt(i);
         values[i] = (Bundle)states.valueAt(i);
      }

      out.writeStringArray(keys);
      out.writeTypedArray(values, 0);
   }

   /**
    * The field is final, but the map itself is mutable. Each entry becomes one slot in the
    * parallel arrays that writeToParcel writes.
    */
   public final SimpleArrayMap<String, Bundle> states;

   public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
      public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
         return new ExtendableSavedState(in, loader);
      }

      public ExtendableSavedState createFromParcel(Parcel in) {
         // Without a loader this passes null, so class loading is left to the AbsSavedState
         // constructor.
         return new ExtendableSavedState(in, null);
      }

      public ExtendableSavedState[] newArray(int size) {
         return new ExtendableSavedState[size];
      }
   };

}
