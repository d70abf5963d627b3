/*
 * Checks that reflectCreator returns a Parcelable class's static CREATOR field as the same object.
 * When that field holds something other than a creator, it must throw IllegalArgumentException.
 */
package parcelize

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreatorAccessorTest {
    class NotACreator : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}

        companion object {
            /**
             * JvmField makes CREATOR a real static field of the class, so a reflective lookup
             * finds it, here holding a String.
             */
            @JvmField
            val CREATOR = "not a creator"
        }
    }

    @Test
    fun readsTheCreatorField() {
        assertSame(Bundle.CREATOR, reflectCreator<Bundle>())
    }

    @Test(expected = IllegalArgumentException::class)
    fun rejectsAFieldThatIsNoCreator() {
        reflectCreator<NotACreator>()
    }
}
