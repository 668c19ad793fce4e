/*
 * Lets a host activity learn which BaseFragment started most recently.
 */
package com.selrilix.shops.activity;

public interface BaseFragmentInterface {
  public void setSelectedFragment(BaseFragment selectedFragment);
}
