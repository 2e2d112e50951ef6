/*
 * Callback reporting a clicked view together with its position in a list.
 */
package app.adapter;

import android.view.View;

public interface ViewItemClickListener {
    void onClick(View view, int position);
}
