package com.evvadex.newspaper.base;

import android.support.v4.app.Fragment;

/**
 * Common base of the app's fragments. It declares no initView, because subclasses declare their
 * own with different access.
 */
public class BaseFragment extends Fragment {
}
