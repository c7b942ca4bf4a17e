/*
 * Callback that receives the NDate picked when a month is selected.
 */
package com.necer.listener;

import com.necer.entity.NDate;

public interface OnMonthSelectListener {

    void onMonthSelect(NDate nDate);
}
