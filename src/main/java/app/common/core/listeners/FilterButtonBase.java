/*
 * onClick is final, so subclasses cannot change the delegation; they implement onViewClicked,
 * which receives the clicked view.
 */
package app.common.core.listeners;

import android.view.View;

/**
 * A click listener that hands each click to onViewClicked.
 */
public abstract class FilterButtonBase implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        onViewClicked(v);
    }

    public abstract void onViewClicked(View v);
}
