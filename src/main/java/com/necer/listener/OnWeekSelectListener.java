/*
 * Callback that receives the NDate picked when a week is selected.
 */
package com.necer.listener;

import com.necer.entity.NDate;

public interface OnWeekSelectListener {

    void onWeekSelect(NDate nDate);
}
