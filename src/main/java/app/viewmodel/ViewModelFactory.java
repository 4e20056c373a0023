/*
 * Singleton f0_2 whose create ignores the extras and returns whatever Instantiator.newInstance
 * builds from the Java class of the given ClassRef.
 */
package app.viewmodel;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.f0_2;

import extras.CreationExtras;
import instantiation.Instantiator;
import reflection.ClassRef;
import reflectutil.ClassRefs;

/** Factory that creates the requested model from its class. */
public final class ViewModelFactory implements f0_2 {

    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    @Override
    public d0_2 create(ClassRef kClass, CreationExtras extras) {
        return Instantiator.newInstance(ClassRefs.toJavaClass(kClass));
    }
}
