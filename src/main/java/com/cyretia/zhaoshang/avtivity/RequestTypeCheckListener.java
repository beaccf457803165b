/*
 * Stores the label of the newly checked radio button as the request type.
 */
package com.cyretia.zhaoshang.avtivity;

class RequestTypeCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final RequestBusinessCommitActivity activity;

    RequestTypeCheckListener(RequestBusinessCommitActivity activity) {
        super();
        this.activity = activity;
    }

    public void onCheckedChanged(android.widget.RadioGroup radiogroup, int i) {
        int id = radiogroup.getCheckedRadioButtonId();
        // The button is found by the group's checked id, and its visible text, not the id, becomes
        // sfType.
        android.widget.RadioButton rb = (android.widget.RadioButton) activity.findViewById(id);
        activity.sfType = rb.getText().toString();
    }
}
