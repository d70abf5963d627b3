package o6;

import android.content.Context;
import android.view.View;

/** Stand-in for the ShanYan SDK's custom-view click listener (ShanYanCustomInterface). */
public interface k_2 {
    void onClick(Context context, View view);
}
