/*
 * A map key made of two required classes and an optional third, compared by class equality.
 * setClasses lets one instance be reused for a new combination.
 */
package app.stream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class MultiClassKey {
   public Class<?> firstClass;
   public Class<?> secondClass;
   public Class<?> thirdClass;

   public MultiClassKey() {
   }

   /**
    * The no-argument constructor leaves every class null, so setClasses must run before equals or
    * hashCode, since both dereference the first and second classes.
    */
   public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
      this.setClasses(first, second, third);
   }

   public void setClasses(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
      this.firstClass = first;
      this.secondClass = second;
      this.thirdClass = third;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         MultiClassKey that = (MultiClassKey)o;
         if (!this.firstClass.equals(that.firstClass)) {
            return false;
         } else if (!this.secondClass.equals(that.secondClass)) {
            return false;
         } else {
            // The third class may be null; two null third classes count as equal.
            return Objects.equals(this.thirdClass, that.thirdClass);
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      int result = this.firstClass.hashCode();
      result = 31 * result + this.secondClass.hashCode();
      // A null third class adds 0, which keeps hashCode consistent with equals treating two nulls
      // as equal.
      result = 31 * result + (this.thirdClass != null ? this.thirdClass.hashCode() : 0);
      return result;
   }

   @Override
   public String toString() {
      return "MultiClassKey{first=" + this.firstClass + ", second=" + this.secondClass + "}";
   }
}
