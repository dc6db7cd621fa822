/*
 * Records the text of the spinner's chosen item in the dialog's selectedField. If reading the item
 * fails, for example on a null item, it stores an empty string instead.
 */
package app.balance.sheet;

import android.view.View;
import android.widget.AdapterView;

class FilterItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final FilterDialogFragment owner;

    FilterItemSelectedListener(FilterDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            owner.selectedField = parent.getItemAtPosition(position).toString();
        } catch (Exception e) {
            owner.selectedField = "";
        }
    }

    /**
     * Leaves selectedField unchanged, so the last selection stays in effect.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
