/*
 * Empty support Fragment with no layout, state or behaviour of its own.
 */
package com.cyrevik.lj.driver.fragment;

import android.support.v4.app.Fragment;

public class Shadow extends Fragment {
}
