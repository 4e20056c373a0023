/*
 * A ViewModel whose onCleared throws ClassCastException when items.f() is above zero. Otherwise it
 * nulls the first g slots of items.f, sets g to 0 and d to false.
 */
package app.viewmodel2;

import P1.T_2;

import androidx.lifecycle.ViewModel;

import r.M_2;

public class StateViewModel extends ViewModel {
   public static final T_2 defaultState =  new T_2(1);
   public final M_2 items =  new M_2(0);

   @Override
   public final void onCleared() {
      super.onCleared();
      M_2 items = this.items;
      if (items.f() > 0) {
         // Any entry still held here fails the cast
         items.g(0).getClass();
         throw new ClassCastException();
      } else {
         Object[] values = items.f;
         int size = items.g;

         for(int i = 0; i < size; ++i) {
            values[i] = null;
         }

         items.g = 0;
         items.d = false;
      }
   }
}
